/*
 * Runs an Alipay PayTask with the given pay-info string on the thread that calls run(). It then
 * posts the returned result string to the result screen's handler as a what-1 message.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import cn.dorvivex.shoppingmall.unit.Logger;

class OrderSubmitPayRunnable implements Runnable {

    final OrderSubmitResultActivity activity;
    final String payInfo;

    OrderSubmitPayRunnable(final OrderSubmitResultActivity activity, final String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo);
        Logger.log("info:" + result);
        // what 1 is the code the pay handlers treat as a raw payment result to parse with
        // PayResult.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }

}
