/*
 * Completes a server deletion started by CartReduceNumClickListener. It removes the row at the
 * listener's position from goodsList, redraws, and notifies the cart listener.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;

import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

/**
 * 删除商品
 */
class CartRemoveGoodsCallback extends JsonResponseHandler {

    final CartReduceNumClickListener owner;

    CartRemoveGoodsCallback(CartReduceNumClickListener owner, Context ctx) {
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

        // Removing by index shifts every later row down by one. The redraw that follows rebinds
        // listeners with the new positions.
        owner.owner.goodsList.remove(owner.position);

        owner.owner.notifyDataSetChanged();

        owner.owner.listener.onCartChanged();
    }

}
