/*
 * Forwards a click on the attached view to ChangePasswordActivity.submit, so the button and the
 * Done key share one submit path.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class ChangePasswordSubmitListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    ChangePasswordSubmitListener(ChangePasswordActivity changePasswordActivity) {
        activity = changePasswordActivity;
    }

    public void onClick(View v) {
        activity.submit();
    }

}
