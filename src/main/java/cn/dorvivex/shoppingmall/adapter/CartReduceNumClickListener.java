/*
 * Handles the minus button on a ShoppingCartAdapter row, for logged-in users only. A count above 1
 * is sent as count minus one, with CartReduceNumCallback handling the reply. At 1 or below, the
 * row is deleted on the server and CartRemoveGoodsCallback drops it locally.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.view.View;

import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.net.ApiRequests;

/**
 * 购物车商品数量选择（减）点击监听器
 */
class CartReduceNumClickListener implements View.OnClickListener {

    final ShoppingCartAdapter owner;
    final int position;

    CartReduceNumClickListener(ShoppingCartAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (UserManager.isLoggedIn()) {
            // For example, a count of 3 asks for 2, while a count of 1 asks for deletion instead
            // of 0.
            if (owner.goodsList.get(position).goods_number > 1) {
                ApiRequests.updateCartItem(owner.context, owner.goodsList.get(position).rec_id,
                        owner.goodsList.get(position).goods_number - 1,  new CartReduceNumCallback(this, owner.context));
            } else {
                ApiRequests.deleteCartItem(owner.context, owner.goodsList.get(position).rec_id,  new CartRemoveGoodsCallback(this, owner.context));
            }
        }
    }

}
