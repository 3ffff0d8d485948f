/*
 * Delegates a click on the send-code view to ChangePasswordActivity.startCountdown, passing
 * nothing from the view itself.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class SendCodeListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    SendCodeListener(ChangePasswordActivity changePasswordActivity) {
        activity = changePasswordActivity;
    }

    public void onClick(View v) {
        activity.startCountdown();

    }

}
