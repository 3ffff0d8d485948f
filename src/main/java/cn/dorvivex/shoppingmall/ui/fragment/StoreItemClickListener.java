/*
 * Opens StoreDetailActivity for the tapped row of the store fragment's list, passing that store's
 * store_id under the key extras_store_id.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.dorvivex.shoppingmall.ui.StoreDetailActivity;

class StoreItemClickListener implements AdapterView.OnItemClickListener {
    final MainStoreFragment mainStoreFragment;

    StoreItemClickListener(MainStoreFragment mainstorefragment) {
        mainStoreFragment = mainstorefragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(mainStoreFragment.getActivity(), StoreDetailActivity.class);
        // The click position counts header views, so the header count is subtracted before
        // indexing shopAdapter.stores. For example, with one header, position 1 maps to
        // stores.get(0).
        intent.putExtra("extras_store_id", mainStoreFragment.shopAdapter.stores.get(i - mainStoreFragment.shopListView.getRefreshableView().getHeaderViewsCount()).store_id);
        mainStoreFragment.startActivity(intent);
    }
}
