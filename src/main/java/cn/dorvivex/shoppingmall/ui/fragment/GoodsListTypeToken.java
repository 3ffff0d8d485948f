/*
 * Because this class subclasses TypeToken with a concrete argument, Gson can read the full
 * List<GoodsListBean> type at runtime despite erasure.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.bean.GoodsListBean;

import java.util.List;

class GoodsListTypeToken extends com.google.gson.reflect.TypeToken<List<GoodsListBean>> {
    /**
     * Typed for a list of GoodsListBean; it keeps the list response handler given at construction.
     */
    final GoodsListFragment.ListResponseHandler handler;

    GoodsListTypeToken(GoodsListFragment.ListResponseHandler listresponsehandler) {
        handler = listresponsehandler;
    }
}
