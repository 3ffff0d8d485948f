/*
 * Handles the pay button. It records the order's current index in adapter.position for
 * RemoveOrderListener to use later. It then asks the server for the Alipay order string by log_id
 * through PayCheckCallback.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.view.View;

import cn.dorvivex.shoppingmall.mnbean.OrderListBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;

class PayClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	final OrderListBean order;

	PayClickListener(OrderListAdapter adapter, final OrderListBean order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		adapter.position = adapter.orders.indexOf(order);
		ApiRequests.fetchAlipayCode(adapter.context, order.log_id,
				adapter.new PayCheckCallback(adapter.context));
	}

}
