/*
 * Click handler on the edit-address screen that loads the regions under the chosen city and passes
 * them to the activity's RegionListCallback.
 */
package cn.dorvivex.shoppingmall.ui;

import android.text.TextUtils;
import android.view.View;

import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.unit.ToastUtil;
import cn.dorvivex.shoppingmall.view.RegionDialog;

class AddressEditCityClickListener implements View.OnClickListener {
    final AddressEditActivity activity;

    AddressEditCityClickListener(AddressEditActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // The guard is the trimmed city button text, but the id sent is the static
        // RegionDialog.selectedCityId, not anything read from the button.
        if (!TextUtils.isEmpty(activity.cityButton.getText().toString().trim())) {
            ApiRequests.fetchRegion(activity.context, RegionDialog.selectedCityId, activity.new RegionListCallback(activity.context));
        } else {
            ToastUtil.show("请先选择城市", activity.context);
        }
    }
}
