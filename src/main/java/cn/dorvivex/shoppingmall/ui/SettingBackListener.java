/*
 * Closes the settings screen when its back view is clicked.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class SettingBackListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingBackListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
