/*
 * Captures List<StoreBean> for Gson through subclassing, the same element type the map tokens use,
 * and pairs it with the store search callback.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.bean.StoreBean;

import java.util.List;

class SearchStoreTypeToken extends com.google.gson.reflect.TypeToken<List<StoreBean>> {
    /**
     * Typed for a list of StoreBean; it keeps the store search handler given at construction.
     */
    final SearchStoreFragment.SearchStoreCallback handler;

    SearchStoreTypeToken(SearchStoreFragment.SearchStoreCallback searchstorehandler) {
        handler = searchstorehandler;
    }
}
