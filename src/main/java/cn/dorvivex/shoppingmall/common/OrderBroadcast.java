/*
 * Sends app-wide broadcasts about orders as plain Intents, so only receivers registered for these
 * exact action strings get them.
 */
package cn.dorvivex.shoppingmall.common;

import android.content.Context;
import android.content.Intent;

/**
 * 订单变化的广播，接收者按这些action字符串匹配
 */
public class OrderBroadcast {
    public static final String ACTION_ORDER_CANCEL = "cn.dorvivex.duoduomall.order.cancel";
    public static final String ACTION_ORDER_CHANGE = "cn.dorvivex.duoduomall.order.change";

    /**
     * 订单已取消，附带订单id
     */
    public static void sendCancelBroadcast(Context context, int orderId) {
        Intent intent = new Intent(ACTION_ORDER_CANCEL);
        // Receivers read the id as an int under extras_order_id.
        intent.putExtra("extras_order_id", orderId);
        context.sendBroadcast(intent);
    }

    /**
     * 订单已变化（例如提交了新订单）
     */
    public static void sendChangeBroadcast(Context context) {
        context.sendBroadcast(new Intent(ACTION_ORDER_CHANGE));
    }
}
