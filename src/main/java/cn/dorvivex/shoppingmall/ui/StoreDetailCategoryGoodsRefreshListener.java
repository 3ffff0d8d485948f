/*
 * Pull-to-refresh handler for StoreDetailCategoryGoodsActivity; each refresh gesture calls the
 * activity's loadNextPage, and that method alone decides what is fetched.
 */
package cn.dorvivex.shoppingmall.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class StoreDetailCategoryGoodsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
    final StoreDetailCategoryGoodsActivity activity;

    StoreDetailCategoryGoodsRefreshListener(StoreDetailCategoryGoodsActivity activity) { this.activity = activity; }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadNextPage();
    }
}
