/*
 * Opens the region picker on the add-address screen, starting from the province list the activity
 * already holds.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.unit.ToastUtil;
import cn.dorvivex.shoppingmall.view.RegionDialog;

class AddressAddRegionPickListener implements View.OnClickListener {
    final AddressAddActivity activity;

    AddressAddRegionPickListener(AddressAddActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Without province data there is nothing to list, so a load-failed toast is shown instead.
        if (activity.provinceRegion != null) {
            // The dialog gets the province, city and district buttons plus the province list.
            RegionDialog regionDialog = new RegionDialog(activity.context, R.style.MyDialog, activity.provinceButton, activity.cityButton, activity.districtButton, activity.provinceRegion.regions, 1);
            regionDialog.show();
        } else {
            ToastUtil.show("加载失败", activity.context);
        }
    }
}
