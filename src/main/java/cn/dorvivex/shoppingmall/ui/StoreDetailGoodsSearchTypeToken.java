/*
 * Gson type token for a search response that keeps List<SearchGoodsBean> at runtime, bound to the
 * SearchResultCallback given at construction.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.bean.SearchGoodsBean;

import java.util.List;

// Captures the generic type List<SearchGoodsBean> for the response.
class StoreDetailGoodsSearchTypeToken extends com.google.gson.reflect.TypeToken<List<SearchGoodsBean>> {
    final StoreDetailGoodsSearchActivity.SearchResultCallback callback;

    StoreDetailGoodsSearchTypeToken(StoreDetailGoodsSearchActivity.SearchResultCallback callback) {
        this.callback = callback;
    }
}
