/*
 * Handles the delete button on completed orders. It only asks for confirmation, with the order
 * number in the dialog title. DeleteConfirmListener sends the request on 确定; 取消 has no listener
 * and just closes the dialog.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.app.AlertDialog;
import android.view.View;

import cn.dorvivex.shoppingmall.mnbean.OrderListBean;

class DeleteClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	final OrderListBean order;
	final int position;

	DeleteClickListener(OrderListAdapter adapter, final OrderListBean order,
			final int position) {
		this.adapter = adapter;
		this.order = order;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 确定提示是否删除该订单
		AlertDialog.Builder alert = new AlertDialog.Builder(adapter.context);
		alert.setTitle("确定删除订单?" + order.order_sn);
		alert.setPositiveButton("确定", new DeleteConfirmListener(this));
		alert.setNegativeButton("取消", null);
		alert.show();

	}

}
