/*
 * Delegates a click on the edit-address save control to AddressEditActivity.saveAddress.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class AddressEditSaveListener implements View.OnClickListener {
    final AddressEditActivity activity;

    AddressEditSaveListener(AddressEditActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.saveAddress();
    }
}
