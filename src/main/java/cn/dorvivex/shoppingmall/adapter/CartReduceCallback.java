/*
 * Finishes a server-side quantity decrease started by CartReduceClickListener. After the base
 * handler processes the response, it lowers the item's count by one, lowers the stored cart count
 * by one, broadcasts the change and redraws the list.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;

import cn.dorvivex.shoppingmall.common.ShopCartManager;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

/**
 * 减少购物车商品
 */
class CartReduceCallback extends JsonResponseHandler {

    final CartReduceClickListener owner;

    CartReduceCallback(CartReduceClickListener owner, Context ctx) {
        super(ctx);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        enableProgressDialog();
        super.onStart();
    }

    @Override
    public void handleString(String content) {
        super.handleString(content);
        // Decrements rather than storing the requested value, so it relies on the count not
        // changing while the request was in flight.
        owner.goods.goods_number = owner.goods.goods_number - 1;
        ShopCartManager.saveCartCount(ShopCartManager.getCartCount() - 1);
        ShopCartManager.sendCartChangeBroadcast(owner.adapter.context);
        owner.adapter.notifyDataSetChanged();
    }

}
