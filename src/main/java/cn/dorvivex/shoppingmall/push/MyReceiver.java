/*
 * Listens for the local-cart-submitted broadcast, asks the server for the cart list, and puts the
 * result into the shopping cart fragment's shared static adapter. The receiver only starts the
 * request; CartCallback parses the response string and updates the list once it arrives.
 */
package cn.dorvivex.shoppingmall.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.dorvivex.shoppingmall.common.ShopCartManager;
import cn.dorvivex.shoppingmall.mnbean.ShoppingCartBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.ui.fragment.MnShoppingCarFragment;

import com.google.gson.Gson;

/**
 * 本地购物车提交到服务器后重新加载购物车列表
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action fall through and do nothing.
        if (ShopCartManager.ACTION_LOCAL_SUBMIT.equals(intent.getAction())) {
            ApiRequests.fetchCartList(context, new CartCallback(context));
        }
    }

    static class CartCallback extends JsonResponseHandler {
        CartCallback(Context context) {
            super(context);
        }

        @Override
        public void handleString(String response) {
            // The base handler sees the raw response before it is parsed here.
            super.handleString(response);
            ShoppingCartBean cart = new Gson().fromJson(response, ShoppingCartBean.class);
            // Clearing before addAll leaves the adapter holding exactly the server's items, with
            // none left over from the old list.
            MnShoppingCarFragment.cartAdapter.goodsList.clear();
            MnShoppingCarFragment.cartAdapter.goodsList.addAll(cart.goods_list);
            MnShoppingCarFragment.cartAdapter.notifyDataSetChanged();
            // Called only after the new items are in place and the adapter has been notified.
            MnShoppingCarFragment.selectAllItems();
        }
    }
}
