/*
 * Sends the cancel request when the confirmation dialog's positive button is pressed. The reply
 * goes to a CancelOrderCallback, which reaches the adapter, order and position through this
 * listener's parent.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.DialogInterface;

import cn.dorvivex.shoppingmall.net.ApiRequests;

class CancelOrderConfirmListener implements DialogInterface.OnClickListener {
    final CancelOrderClickListener parent;
    CancelOrderConfirmListener(CancelOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiRequests.cancelBuyerOrder(parent.adapter.context, parent.bean.order_id,
                new CancelOrderCallback(this,parent.adapter.context));
    }
}
