/*
 * Pull-to-refresh handler for StoreGoodsListActivity; every refresh gesture simply calls the
 * activity's loadNextPage.
 */
package cn.dorvivex.shoppingmall.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class StoreGoodsListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final StoreGoodsListActivity activity;

    StoreGoodsListRefreshListener(StoreGoodsListActivity activity) { this.activity = activity; }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadNextPage();
    }
}
