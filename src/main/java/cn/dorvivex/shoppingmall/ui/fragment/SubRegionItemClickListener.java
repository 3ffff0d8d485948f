/*
 * Handles a tap in the store fragment's sub-region list: it marks the parent region held by
 * subRegionAdapter as the only selected one, records the tapped child on it, then closes the
 * panel, refreshes if the fragment allows it and relabels the region text.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class SubRegionItemClickListener implements AdapterView.OnItemClickListener {
    final MainStoreFragment mainStoreFragment;

    SubRegionItemClickListener(MainStoreFragment mainstorefragment) {
        mainStoreFragment = mainstorefragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The parent is found by reference, not by id, and becomes the only selected region. If
        // none matches, selectedRegionIndex keeps its old value.
        for (int j = 0; j < mainStoreFragment.regionAdapter.regions.size(); j++) {
            if (mainStoreFragment.regionAdapter.regions.get(j) == mainStoreFragment.subRegionAdapter.region) {
                mainStoreFragment.selectedRegionIndex=j;
                mainStoreFragment.regionAdapter.regions.get(j).isSelete = true;
            } else{
                mainStoreFragment.regionAdapter.regions.get(j).isSelete = false;
            }
        }

        // childSelete on the parent records the picked sub-region position. Other regions keep
        // their previous childSelete.
        mainStoreFragment.subRegionAdapter.region.childSelete = i;
        // The redraw comes after every isSelete flag is set, so the highlight moves in one pass.
        mainStoreFragment.regionAdapter.notifyDataSetChanged();
        mainStoreFragment.hideSelectPanel();
        mainStoreFragment.refreshIfReady();
        mainStoreFragment.updateRegionText();
    }
}
