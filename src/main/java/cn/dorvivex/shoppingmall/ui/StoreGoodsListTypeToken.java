/*
 * Gson type token for a store goods list response that keeps List<StoreGoodsBean> at runtime,
 * bound to the GoodsListCallback given at construction.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.bean.StoreGoodsBean;

import java.util.List;

// Captures the generic type List<StoreGoodsBean> for the response.
class StoreGoodsListTypeToken extends com.google.gson.reflect.TypeToken<List<StoreGoodsBean>> {
    final StoreGoodsListActivity.GoodsListCallback callback;

    StoreGoodsListTypeToken(StoreGoodsListActivity.GoodsListCallback callback) {
        this.callback = callback;
    }
}
