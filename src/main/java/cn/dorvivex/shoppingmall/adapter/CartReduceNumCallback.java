/*
 * Completes a server count decrease for a ShoppingCartAdapter row. Once the response is handled it
 * lowers that row's goods_number by one, redraws, and notifies the cart listener so totals reflect
 * the new count.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;

import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

/**
 * 减少商品数量
 */
class CartReduceNumCallback extends JsonResponseHandler {

    final CartReduceNumClickListener owner;

    CartReduceNumCallback(CartReduceNumClickListener owner, Context ctx) {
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

        // Looks the row up by the position captured at bind time, so the row must still sit at
        // that index when the reply arrives.
        owner.owner.goodsList.get(owner.position).goods_number = owner.owner.goodsList.get(owner.position).goods_number - 1;

        owner.owner.notifyDataSetChanged();
        // Tells the cart after the redraw; the rows keep their ticks.
        owner.owner.listener.onCartChanged();
    }

}
