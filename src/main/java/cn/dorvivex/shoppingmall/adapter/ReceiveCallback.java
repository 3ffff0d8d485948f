/*
 * Handles the reply to a receipt confirmation. Like DeleteCallback, it reaches the adapter through
 * ReceiveConfirmListener and ReceiveClickListener and removes the row at the position captured in
 * getView.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;

import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

class ReceiveCallback extends JsonResponseHandler {

	final ReceiveConfirmListener parent;

	ReceiveCallback(ReceiveConfirmListener parent, Context context) {
		super(context);
		this.parent = parent;
	}

	@Override
	public void onStart() {
		super.onStart();
		withMessage("请稍后...");
	}

	@Override
	public void handleString(String string) {
		super.handleString(string);
		parent.parent.adapter.orders.remove(parent.parent.position);
		parent.parent.adapter.notifyDataSetChanged();
	}

}
