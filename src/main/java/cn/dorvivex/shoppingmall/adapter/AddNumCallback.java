/*
 * Server callback for a logged-in cart quantity increase, created by AddNumClickListener after it
 * sent the current count plus one.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;

import cn.dorvivex.shoppingmall.common.ShopCartManager;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

class AddNumCallback extends JsonResponseHandler {

	final AddNumClickListener parent;

	AddNumCallback(AddNumClickListener parent, Context context) {
		super(context);
		this.parent = parent;
	}

	@Override
	public void onStart() {
		enableProgressDialog();
		super.onStart();
	}

	@Override
	public void handleString(String json) {
		super.handleString(json);
		// The local count changes only here, so the number shown moves only after the server has
		// answered.
		parent.goods.goods_number += 1;
		parent.adapter.notifyDataSetChanged();

		// 然后要更新总数
		ShopCartManager.saveCartCount(ShopCartManager.getCartCount() + 1);
		ShopCartManager.sendCartChangeBroadcast(parent.adapter.context);

	}

}
