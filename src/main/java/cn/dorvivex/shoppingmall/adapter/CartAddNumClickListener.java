/*
 * Handles the plus button on a ShoppingCartAdapter row. For a logged-in user it asks the server to
 * set the row's count to one more than now, and CartAddNumCallback bumps the local count only
 * after the reply. For a guest the click changes nothing.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.view.View;

import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.net.ApiRequests;

/**
 * 购物车商品数量选择（加）点击监听器
 */
class CartAddNumClickListener implements View.OnClickListener {

    final ShoppingCartAdapter owner;
    final int position;

    CartAddNumClickListener(ShoppingCartAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (UserManager.isLoggedIn()) {
            ApiRequests.updateCartItem(owner.context, owner.goodsList.get(position).rec_id,
                    owner.goodsList.get(position).goods_number + 1,  new CartAddNumCallback(this, owner.context));
        }
    }

}
