/*
 * Fixing List<PromotGoodsBean> in a TypeToken subclass keeps the element type through erasure, so
 * Gson builds PromotGoodsBean objects rather than generic maps.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.bean.PromotGoodsBean;

import java.util.List;

class GoodsPromotTypeToken extends com.google.gson.reflect.TypeToken<List<PromotGoodsBean>> {
    /**
     * Typed for a list of PromotGoodsBean; it keeps the promotion response handler given at
     * construction.
     */
    final GoodsPromotListFragment.PromotResponseHandler handler;

    GoodsPromotTypeToken(GoodsPromotListFragment.PromotResponseHandler promotresponsehandler) {
        handler = promotresponsehandler;
    }
}
