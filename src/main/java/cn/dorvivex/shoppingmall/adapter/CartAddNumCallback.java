package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;

import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

/**
 * 增加购物车商品数量
 */
class CartAddNumCallback extends JsonResponseHandler {

    final CartAddNumClickListener owner;

    CartAddNumCallback(CartAddNumClickListener owner, Context ctx) {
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
        // Adds one to the current value rather than storing the requested one, then redraws and
        // has the cart recompute its total over the rows as they are ticked.
        owner.owner.goodsList.get(owner.position).goods_number = owner.owner.goodsList.get(owner.position).goods_number + 1;
        owner.owner.notifyDataSetChanged();
        owner.owner.listener.onCartChanged();
    }

}
