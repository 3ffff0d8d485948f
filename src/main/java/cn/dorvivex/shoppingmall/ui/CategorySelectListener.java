/*
 * Applies a category picked in the map's dialog: stores the index, relabels the category button
 * and requests nearby stores for that category.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.DialogInterface;

import cn.dorvivex.shoppingmall.net.ApiRequests;

class CategorySelectListener implements DialogInterface.OnClickListener {
    final CategoryPickerClickListener picker;

    CategorySelectListener(CategoryPickerClickListener picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Tapping the item already selected does nothing and leaves the dialog open; with
        // selectedIndex 0, tapping item 2 sets it to 2 and reloads.
        if (picker.activity.selectedIndex != which) {
            picker.activity.selectedIndex = which;
            dialog.dismiss();
            picker.activity.categoryButton.setText(picker.activity.categories.get(which).cate_name);
            // Longitude goes before latitude, both as strings; the handle is registered with the
            // activity.
            picker.activity.addRequest(ApiRequests.fetchNearStoresWithDistance(picker.activity.context, String.valueOf(picker.activity.myLocation.longitude), String.valueOf(picker.activity.myLocation.latitude),
                    picker.activity.categories.get(which).cate_id, picker.activity.new StoreListCallback(picker.activity.context)));
        }
    }
}
