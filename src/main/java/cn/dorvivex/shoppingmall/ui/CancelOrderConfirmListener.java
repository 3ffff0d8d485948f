/*
 * Sends the cancel request for the activity's orderId once the user confirms, reaching the
 * activity through the click listener that built the dialog.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.DialogInterface;

import cn.dorvivex.shoppingmall.net.ApiRequests;

class CancelOrderConfirmListener implements DialogInterface.OnClickListener {

    final CancelOrderClickListener parent;

    CancelOrderConfirmListener(CancelOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The reply is handled by a new CancelOrderCallback bound to the activity.
        ApiRequests.cancelOrder(parent.activity.context, parent.activity.orderId,
                parent.activity.new CancelOrderCallback(parent.activity.context));
    }
}
