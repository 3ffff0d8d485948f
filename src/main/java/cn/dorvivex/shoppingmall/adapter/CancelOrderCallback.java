/*
 * Handles the reply to a buyer order cancel request. A progress dialog is enabled before the
 * request starts, and the reply then removes the order's row from the list adapter, refreshes the
 * list and broadcasts the cancelled order id.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;

import cn.dorvivex.shoppingmall.common.OrderBroadcast;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

class CancelOrderCallback extends JsonResponseHandler {
    final CancelOrderConfirmListener listener;
    CancelOrderCallback(CancelOrderConfirmListener l,Context context) {
        super(context);
        this.listener = l;
    }

    @Override
    public void onStart() {
        enableProgressDialog();
        super.onStart();
    }

    @Override
    public void handleString(String content) {
        super.handleString(content);
        // Removes by the position captured when the cancel button was bound.
        listener.parent.adapter.orders.remove(listener.parent.position);
        listener.parent.adapter.notifyDataSetChanged();

        // Send broadcast
        OrderBroadcast.sendCancelBroadcast(listener.parent.adapter.context, listener.parent.bean.order_id);
    }
}
