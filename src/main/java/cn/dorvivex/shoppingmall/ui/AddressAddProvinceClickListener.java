/*
 * Click handler on the add-address screen that, once a province is shown, requests the child
 * regions of the selected province and hands them to CityListCallback.
 */
package cn.dorvivex.shoppingmall.ui;

import android.text.TextUtils;
import android.view.View;

import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.unit.ToastUtil;
import cn.dorvivex.shoppingmall.view.RegionDialog;

class AddressAddProvinceClickListener implements View.OnClickListener {
    final AddressAddActivity activity;

    AddressAddProvinceClickListener(AddressAddActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // The trimmed button text is only the guard; the request itself uses the static
        // RegionDialog.selectedProvinceId.
        if (!TextUtils.isEmpty(activity.provinceButton.getText().toString().trim())) {
            ApiRequests.fetchRegion(activity.context, RegionDialog.selectedProvinceId, activity.new CityListCallback(activity.context));
        } else {
            ToastUtil.show("请先选择省份", activity.context);
        }
    }
}
