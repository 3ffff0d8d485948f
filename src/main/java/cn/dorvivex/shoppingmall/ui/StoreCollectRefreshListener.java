/*
 * Loads the next page of collected stores each time the pull-to-refresh list fires its refresh
 * callback.
 */
package cn.dorvivex.shoppingmall.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class StoreCollectRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final StoreCollectActivity activity;

    StoreCollectRefreshListener(final StoreCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadNextPage();
    }

}
