/*
 * Adds the goods in the right cell of a points grid row to the cart, but only when the user is
 * logged in. The reply goes to the adapter's AddToCartCallback, which shows a toast and may
 * refresh the cart.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.view.View;

import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.mnbean.JiFenBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;

//加入购物车2号按钮
class SecondAddToCartClickListener implements View.OnClickListener {
    final JiFenGridAdapter adapter;
    final JiFenBean bean;
    SecondAddToCartClickListener(JiFenGridAdapter adapter, JiFenBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * Add an item to cart
     */
    @Override
    public void onClick(View v) {
        // When checkLogin returns false, no request is sent.
        if (UserManager.checkLogin(adapter.context)) {
            ApiRequests.addToCart(adapter.context, bean.goods_id, "",
                    adapter.new AddToCartCallback(adapter.context));
        }
    }
}
