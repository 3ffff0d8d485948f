/*
 * Gson type token for List<StoreBean>; the subclass keeps the element type available at runtime.
 * The owner field only stores the shop callback it was built with.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.bean.StoreBean;

import java.util.List;

class StoreTypeToken extends com.google.gson.reflect.TypeToken<List<StoreBean>> {
    final MainStoreFragment.ShopCallback owner;

    StoreTypeToken(MainStoreFragment.ShopCallback shopcallback) {
        owner = shopcallback;
    }
}
