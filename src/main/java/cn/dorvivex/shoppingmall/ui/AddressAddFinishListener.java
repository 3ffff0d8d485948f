/*
 * Closes the add-address screen on click without saving or calling setResult.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class AddressAddFinishListener implements View.OnClickListener {
    final AddressAddActivity activity;

    AddressAddFinishListener(AddressAddActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
