/*
 * Closes the edit-address screen, then clears RegionDialog's static province, city and district
 * ids.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

import cn.dorvivex.shoppingmall.view.RegionDialog;

class AddressEditFinishListener implements View.OnClickListener {
    final AddressEditActivity activity;

    AddressEditFinishListener(AddressEditActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.finish();
        // These ids are static and are also read by the add-address listeners, so clearing them
        // keeps a stale pick from carrying over.
        RegionDialog.selectedProvinceId = null;
        RegionDialog.selectedCityId = null;
        RegionDialog.selectedDistrictId = null;
    }
}
