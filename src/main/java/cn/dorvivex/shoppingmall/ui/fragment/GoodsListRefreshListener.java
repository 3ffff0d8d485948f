/*
 * Connects the goods list's pull-to-refresh gesture to paging: each refresh the library reports
 * makes GoodsListFragment load its next page.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GoodsListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final GoodsListFragment fragment;

    GoodsListRefreshListener(GoodsListFragment goodslistfragment) {
        fragment = goodslistfragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadNextPage();
    }

}
