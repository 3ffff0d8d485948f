/*
 * Opens the shop list for a tapped category. It passes the category's name and ID along with the
 * activity's selected and city region IDs.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StoreCategoryItemClickListener implements AdapterView.OnItemClickListener {

    final StoreCategoryActivity activity;

    StoreCategoryItemClickListener(final StoreCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used with no header offset, so it matches categories only while the list has
        // no header views.
        Intent intent = new Intent(activity.context, ShopListActivity.class);
        intent.putExtra("extras_title", activity.categories.get(position).cate_name);
        intent.putExtra("extras_id", activity.categories.get(position).cate_id);
        intent.putExtra("extras_seltet_region_id", activity.selectedRegionId);
        intent.putExtra("extras_city_region_id", activity.cityRegionId);
        activity.startActivity(intent);
    }

}
