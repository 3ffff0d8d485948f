package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.dorvivex.shoppingmall.ui.StoreDetailActivity;

class SearchStoreItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SearchStoreFragment fragment;

    SearchStoreItemClickListener(SearchStoreFragment searchstorefragment) {
        fragment = searchstorefragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(fragment.getActivity(), StoreDetailActivity.class);
        // The list position counts header rows, so they are subtracted first. With two headers,
        // position 5 maps to stores index 3.
        intent.putExtra("extras_store_id", fragment.adapter.stores.get(i - fragment.listView.getRefreshableView().getHeaderViewsCount()).store_id);
        fragment.startActivity(intent);
    }
}
