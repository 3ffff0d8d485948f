/*
 * Gson reads the type argument List<SearchGoodsBean> from this subclass at runtime, so search
 * results parse into SearchGoodsBean objects instead of untyped maps.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.bean.SearchGoodsBean;

import java.util.List;

class SearchGoodsTypeToken extends com.google.gson.reflect.TypeToken<List<SearchGoodsBean>> {
    /**
     * Typed for a list of SearchGoodsBean; it keeps the search handler given at construction.
     */
    final SearchGoodsFragment.SearchGoodsCallback handler;

    SearchGoodsTypeToken(SearchGoodsFragment.SearchGoodsCallback searchgoodshandler) {
        handler = searchgoodshandler;
    }
}
