/*
 * Shows a single-choice dialog of the map's store categories, with the item at selectedIndex
 * checked, and passes taps to CategorySelectListener.
 */
package cn.dorvivex.shoppingmall.ui;

import android.app.AlertDialog;
import android.view.View;

class CategoryPickerClickListener implements View.OnClickListener {

    final MapActivity activity;

    CategoryPickerClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        // Names are copied in list order, so dialog index i matches categories.get(i) when the tap
        // is read back.
        CharSequence[] items = new CharSequence[activity.categories.size()];
        for (int i = 0; i < activity.categories.size(); i++) {
            items[i] = activity.categories.get(i).cate_name;
        }
        builder.setSingleChoiceItems(items, activity.selectedIndex,
                new CategorySelectListener(this));
        builder.setCancelable(true);
        builder.show();
    }
}
