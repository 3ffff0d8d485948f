/*
 * Handles the receive button, which is shown only for 待收货 orders. It asks for confirmation with
 * the order number in the title. 是 triggers ReceiveConfirmListener; 否 has no listener, so nothing
 * is sent.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.app.AlertDialog;
import android.view.View;

import cn.dorvivex.shoppingmall.mnbean.OrderListBean;

class ReceiveClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	final OrderListBean order;
	final int position;

	ReceiveClickListener(OrderListAdapter adapter, final OrderListBean order,
			final int position) {
		this.adapter = adapter;
		this.order = order;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		builder.setTitle("是否确认收货?" + order.order_sn);
		builder.setPositiveButton("是", new ReceiveConfirmListener(this));
		builder.setNegativeButton("否", null);
		builder.show();

	}

}
