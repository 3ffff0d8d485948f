/*
 * Runs an Alipay payment for the given order string and posts the raw result to
 * OrderDetailActivity's handler.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Message;

import cn.dorvivex.shoppingmall.unit.Logger;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {

    final OrderDetailActivity activity;
    final String orderInfo;

    PayRunnable(OrderDetailActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String info = alipay.pay(orderInfo);
        // pay blocks until the payment flow returns; the result arrives as a Message with what 1
        // and the result string as obj.
        Logger.info("info:" + info);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = info;
        activity.handler.sendMessage(msg);
    }
}
