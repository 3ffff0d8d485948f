/*
 * Handles the reply to an order deletion. It reaches the list through DeleteConfirmListener, then
 * DeleteClickListener, then the adapter, and drops the order at the position captured when the row
 * was drawn.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;

import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

class DeleteCallback extends JsonResponseHandler {

	final DeleteConfirmListener parent;

	DeleteCallback(DeleteConfirmListener parent, Context context) {
		super(context);
		this.parent = parent;
	}

	@Override
	public void onStart() {
		super.onStart();
		withMessage("正在删除订单,请稍后...");
	}

	@Override
	public void handleString(String string) {
		super.handleString(string);
		// 在这里做完动作就更新了列表
		this.parent.parent.adapter.orders.remove(parent.parent.position);
		this.parent.parent.adapter.notifyDataSetChanged();
	}

}
