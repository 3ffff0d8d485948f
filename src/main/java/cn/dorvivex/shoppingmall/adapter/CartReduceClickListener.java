/*
 * Handles the minus button for one ShopCartAdapter item and never takes a count below 1. Logged-in
 * users go through the server and CartReduceCallback. Guests change the local count at once, save
 * the adapter's cartList, lower the stored cart count and broadcast the change.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.view.View;

import cn.dorvivex.shoppingmall.bean.ShopCartGoodsBean;
import cn.dorvivex.shoppingmall.common.ShopCartManager;
import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.net.ApiRequests;

/**
 * 购物车商品数量选择（减）点击监听器
 */
class CartReduceClickListener implements View.OnClickListener {

    final ShopCartAdapter adapter;
    final ShopCartGoodsBean goods;

    CartReduceClickListener(ShopCartAdapter adapter, ShopCartGoodsBean goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        // At a count of 1 or less the click does nothing. Removing the item is not handled here.
        if (goods.goods_number > 1) {
            if (UserManager.isLoggedIn()) {
                ApiRequests.updateCartQuantity(adapter.context, goods.spec_id, goods.goods_number - 1, new CartReduceCallback(this, adapter.context));
            } else {
                goods.goods_number = goods.goods_number - 1;
                adapter.notifyDataSetChanged();
                // Saved after the decrement, so the stored cart holds the new count.
                ShopCartManager.saveLocalCart(adapter.cartList);
                ShopCartManager.saveCartCount(ShopCartManager.getCartCount() - 1);
                ShopCartManager.sendCartChangeBroadcast(adapter.context);
            }
        }
    }

}
