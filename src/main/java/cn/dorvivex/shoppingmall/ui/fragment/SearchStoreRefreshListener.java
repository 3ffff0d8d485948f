/*
 * Each pull-to-refresh on the store search results is forwarded to SearchStoreFragment, which
 * loads the next page of stores.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchStoreRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SearchStoreFragment fragment;

    SearchStoreRefreshListener(SearchStoreFragment searchstorefragment) {
        fragment = searchstorefragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadNextPage();
    }

}
