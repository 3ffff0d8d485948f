/*
 * Handles the plus button on one cart goods row. For a logged-in user, the new count goes to the
 * server through updateCartQuantity, and AddNumCallback applies it afterwards. Otherwise the count
 * is raised at once and the whole cartList is saved locally. The stored cart total is then bumped
 * and a change broadcast sent, the same steps the callback takes.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.view.View;

import cn.dorvivex.shoppingmall.bean.ShopCartGoodsBean;
import cn.dorvivex.shoppingmall.common.ShopCartManager;
import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.net.ApiRequests;

/** 增加数量点击事件 */
class AddNumClickListener implements View.OnClickListener {

	final ShopCartAdapter adapter;
	final ShopCartGoodsBean goods;

	AddNumClickListener(ShopCartAdapter adapter, final ShopCartGoodsBean goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		if (UserManager.isLoggedIn()) {
			ApiRequests.updateCartQuantity(adapter.context, goods.spec_id,
					goods.goods_number + 1, new AddNumCallback(this,
							adapter.context));
		} else {
			goods.goods_number += 1;
			adapter.notifyDataSetChanged();
			ShopCartManager.saveLocalCart(adapter.cartList);
			ShopCartManager
					.saveCartCount(ShopCartManager.getCartCount() + 1);
			ShopCartManager.sendCartChangeBroadcast(adapter.context);
		}

	}

}
