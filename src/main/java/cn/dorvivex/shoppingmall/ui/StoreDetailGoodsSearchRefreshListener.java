/*
 * Pull-to-refresh handler for StoreDetailGoodsSearchActivity; each refresh gesture calls the
 * activity's loadNextPage, and that method decides what is fetched.
 */
package cn.dorvivex.shoppingmall.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class StoreDetailGoodsSearchRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final StoreDetailGoodsSearchActivity activity;

    StoreDetailGoodsSearchRefreshListener(StoreDetailGoodsSearchActivity activity) { this.activity = activity; }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadNextPage();
    }
}
