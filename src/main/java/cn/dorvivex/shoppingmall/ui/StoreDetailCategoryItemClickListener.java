/*
 * Opens the goods list for a tapped store category, passing the category's id and name as extras.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StoreDetailCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final StoreDetailCategoryActivity activity;

    StoreDetailCategoryItemClickListener(StoreDetailCategoryActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, StoreDetailCategoryGoodsActivity.class);
        // The position indexes categoryAdapter.categories directly, with no header offset, so the
        // list must have no header rows; ext_id and ext_title are the keys the next screen reads.
        intent.putExtra("ext_id", activity.categoryAdapter.categories.get(position).cate_id);
        intent.putExtra("ext_title", activity.categoryAdapter.categories.get(position).cate_name);
        activity.startActivity(intent);
    }
}
