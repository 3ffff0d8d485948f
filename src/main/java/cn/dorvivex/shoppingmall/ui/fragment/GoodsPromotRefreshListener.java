/*
 * Each pull-to-refresh on the promotion ListView is passed to GoodsPromotListFragment, which loads
 * the next page. The listener keeps no state beyond that fragment.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GoodsPromotRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final GoodsPromotListFragment fragment;

    GoodsPromotRefreshListener(GoodsPromotListFragment goodspromotlistfragment) {
        fragment = goodspromotlistfragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadNextPage();
    }

}
