/*
 * Handles taps in the home fragment's district grid by storing the position in the region adapter,
 * then refreshing the grid, the title and the panel in that order.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects the tapped district (position 0 is the whole city), updates the title and closes the
 * panel.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final MainHomeFragment fragment;

    CityItemClickListener(MainHomeFragment mainHomeFragment) {
        fragment = mainHomeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.regionAdapter.selectedPosition = position;
        fragment.regionAdapter.notifyDataSetChanged();
        // Called only after the new position is stored in the adapter.
        fragment.updateCityTitle();
        fragment.hideCityGrid();
    }
}
