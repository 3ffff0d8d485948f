/*
 * Forwards each pull-to-refresh gesture on the store list to MainStoreFragment.loadNextPage. The
 * listener holds no state of its own beyond the fragment reference.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class StoreRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MainStoreFragment mainStoreFragment;

    StoreRefreshListener(MainStoreFragment mainstorefragment) {
        mainStoreFragment = mainstorefragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        mainStoreFragment.loadNextPage();
    }
}
