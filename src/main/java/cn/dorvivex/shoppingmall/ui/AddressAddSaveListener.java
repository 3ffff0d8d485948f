/*
 * Delegates a click on the add-address save control to the activity's saveAddress.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class AddressAddSaveListener implements View.OnClickListener {
    final AddressAddActivity activity;

    AddressAddSaveListener(AddressAddActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.saveAddress();
    }
}
