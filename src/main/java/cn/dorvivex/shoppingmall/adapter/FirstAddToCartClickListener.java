/*
 * Handles a click on a JiFenGridAdapter item. Once the user is logged in, it asks the server to
 * add the bound goods to the cart, and the adapter's AddToCartCallback handles the reply. The
 * adapter's context serves both the login check and the request.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.view.View;

import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.mnbean.JiFenBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;

//加入购物车1号按钮
class FirstAddToCartClickListener implements View.OnClickListener {

    final JiFenGridAdapter adapter;
    final JiFenBean bean;
    FirstAddToCartClickListener(JiFenGridAdapter adapter, JiFenBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * Add an item to cart
     */
    @Override
    public void onClick(View v) {
        // Adds to cart only when UserManager.checkLogin returns true. The empty string is passed
        // through to addToCart as the third argument.
        if (UserManager.checkLogin(adapter.context)) {
            ApiRequests.addToCart(adapter.context, bean.goods_id, "",
                    adapter.new AddToCartCallback(adapter.context));
        }
    }
}
