/*
 * A fastjson TypeReference subclass capturing GoodsBean as its type argument, plus a final
 * SaleListCallback set once in the constructor.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.GoodsBean;

class MainFamousSaleTypeReference extends com.alibaba.fastjson.TypeReference<GoodsBean> {

    /**
     * Typed for a single GoodsBean, not a list; it keeps the sale list callback.
     */
    final MainFamousSaleFragment.SaleListCallback handler;

    MainFamousSaleTypeReference(MainFamousSaleFragment.SaleListCallback salelistcallback) {
        handler = salelistcallback;
    }

}
