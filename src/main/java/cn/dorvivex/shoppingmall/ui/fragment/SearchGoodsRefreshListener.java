/*
 * Each pull-to-refresh on the goods search results is forwarded to SearchGoodsFragment, which
 * loads the next page of results.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchGoodsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SearchGoodsFragment fragment;

    SearchGoodsRefreshListener(SearchGoodsFragment searchgoodsfragment) {
        fragment = searchgoodsfragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadNextPage();
    }

}
