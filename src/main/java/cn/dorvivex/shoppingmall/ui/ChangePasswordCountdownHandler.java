/*
 * Runs the change-password code countdown on the activity's get-code button. Each what == 1
 * message lowers the activity's countdownSeconds and relabels the button, and at zero restores it
 * to a tappable resend state. The handler never sends messages itself, so the sender sets the tick
 * rate.
 */
package cn.dorvivex.shoppingmall.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class ChangePasswordCountdownHandler extends Handler {

    final ChangePasswordActivity activity;

    ChangePasswordCountdownHandler(ChangePasswordActivity changePasswordActivity) {
        activity = changePasswordActivity;
    }

    /**
     * Only what == 1 is handled. Each message is one tick and lowers countdownSeconds by one.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // For example, from 3 the ticks show 2 and then 1, and the third tick restores the
                // button.
                activity.countdownSeconds--;
                // Below zero nothing changes, so extra ticks after the end leave the button alone.
                if(activity.countdownSeconds > 0) {
                    activity.getCodeButton.setText(activity.countdownSeconds + "秒后重新获取");
                } else if(activity.countdownSeconds == 0) {
                    // 倒计时结束
                    activity.getCodeButton.setText("重新获取验证码");
                    // Text size, color and enabled state are all reset, so the button can be
                    // tapped again with the resend label.
                    activity.getCodeButton.setTextSize(12);
                    activity.getCodeButton.setBackgroundColor(Color.parseColor("#d57f99"));
                    activity.getCodeButton.setEnabled(true);
                }
                break;
        }
        // Messages with other what values only reach the base Handler.
        super.handleMessage(msg);
    }

}
