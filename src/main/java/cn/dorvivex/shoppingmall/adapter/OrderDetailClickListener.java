/*
 * Handles a tap on a whole order row by opening MyOrderInfoActivity. Both extras are sent as
 * strings: order_id, and the row position under the key postiion, which the receiving screen must
 * read by that exact spelling.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.mnbean.OrderListBean;
import cn.dorvivex.shoppingmall.ui.MyOrderInfoActivity;

/** item点击事件 */
class OrderDetailClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	final OrderListBean order;
	final int position;

	OrderDetailClickListener(OrderListAdapter adapter, final OrderListBean order,
			final int position) {
		this.adapter = adapter;
		this.order = order;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, MyOrderInfoActivity.class);
		intent.putExtra("order_id", String.valueOf(order.order_id));
		intent.putExtra("postiion", String.valueOf(position));
		adapter.context.startActivity(intent);
	}

}
