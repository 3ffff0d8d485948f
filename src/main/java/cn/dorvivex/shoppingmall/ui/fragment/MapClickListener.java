/*
 * Starts MapActivity from the store fragment, passing the store adapter's current list, serialized
 * with Gson, as a JSON string extra under MapActivity.EXTRAS_DATA.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.ui.MapActivity;

import com.google.gson.Gson;

/**
 * Opens the map with the stores currently listed, so each gets a marker.
 */
class MapClickListener implements View.OnClickListener {
    final MainStoreFragment mainStoreFragment;

    MapClickListener(MainStoreFragment mainstorefragment) {
        mainStoreFragment = mainstorefragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(mainStoreFragment.getActivity(), MapActivity.class);
        // The list is turned into JSON at click time, so later adapter changes do not reach the
        // opened map.
        intent.putExtra(MapActivity.EXTRAS_DATA, new Gson().toJson(mainStoreFragment.shopAdapter.stores));
        mainStoreFragment.startActivity(intent);
    }
}
