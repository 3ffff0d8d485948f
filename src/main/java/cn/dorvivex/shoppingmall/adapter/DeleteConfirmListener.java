/*
 * Positive-button handler of the delete dialog. It sends deleteOrder with the order id as text and
 * passes itself to DeleteCallback, which reaches the adapter and position through it.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.DialogInterface;

import cn.dorvivex.shoppingmall.net.ApiRequests;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final DeleteClickListener parent;

	DeleteConfirmListener(DeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ApiRequests.deleteOrder(parent.adapter.context,
				String.valueOf(parent.order.order_id), new DeleteCallback(this,
						parent.adapter.context));
	}

}
