/*
 * Handles a tap on a goods row's cart button: only when the login check on the owner's context
 * passes does it ask the server to add that row's goods, with the owning adapter's
 * AddToCartCallback handling the reply.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.view.View;

import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.net.ApiRequests;

class AddToCartClickListener implements View.OnClickListener {
    final BeautyCartAdapter owner;
    final int position;

    AddToCartClickListener(BeautyCartAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //添加到购物车
        if (UserManager.checkLogin(owner.context)) {
            ApiRequests.addToCart(owner.context,
                    owner.goods.get(position).getId(), "", 
                    owner.new AddToCartCallback(owner.context));
        }
    }
}
