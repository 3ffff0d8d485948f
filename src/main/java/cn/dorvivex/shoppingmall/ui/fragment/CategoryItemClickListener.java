/*
 * Handles a tap in the store fragment's shared left list, which shows categories, sort orders or
 * regions depending on the adapter installed in it. The adapter's type picks the branch. Each
 * selecting branch marks the tapped entry as the only selected one, stores its index on the
 * fragment, redraws the list, closes the select panel, calls refreshIfReady and updates the
 * matching label. A region that has sub-regions is handled differently: it only fills the
 * right-hand list and leaves the panel open.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.dorvivex.shoppingmall.adapter.HomeStoreOrderAdapter;
import cn.dorvivex.shoppingmall.adapter.HomeStoreRegionAdapter;
import cn.dorvivex.shoppingmall.adapter.HomeStoreCategoryAdapter;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final MainStoreFragment mainStoreFragment;

   CategoryItemClickListener(MainStoreFragment mainstorefragment) {
        mainStoreFragment = mainstorefragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Position i is used directly as an index into the adapter's backing list, with no header
        // offset.
        if (mainStoreFragment.leftList.getAdapter() instanceof HomeStoreCategoryAdapter) {
            mainStoreFragment.selectedCategoryIndex=i;          
            // Every flag is cleared before the tapped one is set, so exactly one category stays
            // marked.
            for (int j = 0; j < mainStoreFragment.categoryAdapter.categories.size(); j++) {
            	mainStoreFragment.categoryAdapter.categories.get(j).isSelete = false;
            }

            mainStoreFragment.categoryAdapter.categories.get(i).isSelete = true;
            mainStoreFragment.categoryAdapter.notifyDataSetChanged();

           mainStoreFragment.hideSelectPanel();
            mainStoreFragment.refreshIfReady();
           mainStoreFragment.updateCategoryText();
        }
        if (mainStoreFragment.leftList.getAdapter() instanceof HomeStoreOrderAdapter) {
            mainStoreFragment.selectedOrderIndex=i;
            for (int j = 0; j < mainStoreFragment.orderAdapter.orders.size(); j++) {
            	mainStoreFragment.orderAdapter.orders.get(j).isSelete = false;
            }
            mainStoreFragment.orderAdapter.orders.get(i).isSelete = true;
            mainStoreFragment.orderAdapter.notifyDataSetChanged();
            mainStoreFragment.hideSelectPanel();
            mainStoreFragment.refreshIfReady();
            mainStoreFragment.updateOrderText();
        }
        if (mainStoreFragment.leftList.getAdapter() instanceof HomeStoreRegionAdapter) {
            // A region with a non-empty child list only opens its children in the right list; no
            // index is saved. For example, tapping a region with 3 sub-regions sets
            // subRegionAdapter.region to it, while one with null or 0 children is selected
            // outright.
            if (mainStoreFragment.regionAdapter.regions.get(i).regions != null && mainStoreFragment.regionAdapter.regions.get(i).regions.size() != 0) {
            	mainStoreFragment.subRegionAdapter.region = mainStoreFragment.regionAdapter.regions.get(i);
                mainStoreFragment.subRegionAdapter.notifyDataSetChanged();
            } else{
                mainStoreFragment.selectedRegionIndex=i;
                for (int j = 0; j < mainStoreFragment.regionAdapter.regions.size(); j++) {
                	mainStoreFragment.regionAdapter.regions.get(j).isSelete = false;
                	// Setting childSelete to -1 clears a sub-region pick left over on any region.
                	mainStoreFragment.regionAdapter.regions.get(j).childSelete = -1;
                }

                mainStoreFragment.regionAdapter.regions.get(i).isSelete = true;
                mainStoreFragment.regionAdapter.notifyDataSetChanged();
                mainStoreFragment.hideSelectPanel();
                mainStoreFragment.refreshIfReady();
            }
            // This runs in both region cases, including when only the sub-list was opened.
            mainStoreFragment.updateRegionText();
        }
    }
}
