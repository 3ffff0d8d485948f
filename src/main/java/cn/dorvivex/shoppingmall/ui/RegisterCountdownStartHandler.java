/*
 * Starts the resend countdown on a what-1 message. The send button is disabled and relabeled, the
 * shared countdown field is set to 60, and a CountdownRunnable thread is started to drive the
 * ticks.
 */
package cn.dorvivex.shoppingmall.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class RegisterCountdownStartHandler extends Handler {

    final RegisterActivity activity;

    RegisterCountdownStartHandler(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.sendCodeButton.setEnabled(false);
                activity.sendCodeButton.setBackgroundColor(Color.parseColor("#808080"));
                activity.sendCodeButton.setTextSize(12);
                activity.sendCodeButton.setText("60秒后重新获取");
                // countdown is set before the thread starts, so the first tick decrements from 60.
                activity.countdown = 60;
                // 启动倒计时任务
                new Thread(activity.new CountdownRunnable()).start();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
