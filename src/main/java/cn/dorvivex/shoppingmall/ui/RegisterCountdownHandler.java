/*
 * Counts the register screen's resend timer down by one step for each what-1 message. It shows the
 * seconds left on the send-code button and re-enables the button once the shared countdown reaches
 * zero.
 */
package cn.dorvivex.shoppingmall.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class RegisterCountdownHandler extends Handler {

    final RegisterActivity activity;

    RegisterCountdownHandler(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The count drops before the checks, so starting from 60 the first tick shows 59.
                // A tick that takes the count below zero changes nothing on screen.
                activity.countdown--;
                if (activity.countdown > 0) {
                    activity.sendCodeButton.setText(activity.countdown + "秒后重新获取");
                } else if (activity.countdown == 0) {
                    activity.sendCodeButton.setText("重新获取验证码");
                    activity.sendCodeButton.setTextSize(12);
                    activity.sendCodeButton.setBackgroundColor(Color.parseColor("#0090ff"));
                    activity.sendCodeButton.setEnabled(true);
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
