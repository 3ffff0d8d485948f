/*
 * Response handler that lets JsonResponseHandler process the reply first and then has the fragment
 * reload its cart, so the cart is fetched again after each handled response.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Context;

import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

class MnShoppingCarRequestCallback extends JsonResponseHandler {
    final MnShoppingCarFragment fragment;

    MnShoppingCarRequestCallback(MnShoppingCarFragment mnshoppingcarfragment, Context context) {
        super(context);
        fragment = mnshoppingcarfragment;
    }

    @Override
    public void handleString(String s) {
        super.handleString(s);
        fragment.loadCart();
    }
}
