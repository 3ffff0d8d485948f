/*
 * Finishes the held ChangePasswordActivity when the attached view is clicked, so the
 * password-change screen closes on a tap.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class ChangePasswordBackListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    ChangePasswordBackListener(ChangePasswordActivity changePasswordActivity) {
        activity = changePasswordActivity;
    }

    public void onClick(View v) {
        activity.finish();
    }

}
