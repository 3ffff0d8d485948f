/*
 * Positive-button handler of the receipt dialog. It calls confirmReceived with the order id as a
 * string and passes itself to ReceiveCallback so the callback can find the row.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.DialogInterface;

import cn.dorvivex.shoppingmall.net.ApiRequests;

class ReceiveConfirmListener implements DialogInterface.OnClickListener {

	final ReceiveClickListener parent;

	ReceiveConfirmListener(ReceiveClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ApiRequests.confirmReceived(parent.adapter.context,
				String.valueOf(parent.order.order_id), new ReceiveCallback(
						this, parent.adapter.context));
	}

}
