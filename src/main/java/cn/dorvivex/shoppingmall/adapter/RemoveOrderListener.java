package cn.dorvivex.shoppingmall.adapter;

import android.content.DialogInterface;

class RemoveOrderListener implements DialogInterface.OnClickListener {

	final OrderListAdapter adapter;

	RemoveOrderListener(OrderListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Removes the order that was paid, then refreshes the list.
		adapter.orders.remove(adapter.position);
		adapter.notifyDataSetChanged();

	}

}
