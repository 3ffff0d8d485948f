package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.GoodsBean;

/**
 * Typed for a single GoodsBean, not a list; it keeps the handler.
 */
class NewsGoodsCallback extends com.a.a.m<GoodsBean> {

    final NewsFragment.GoodsResponseHandler handler;

    NewsGoodsCallback(NewsFragment.GoodsResponseHandler goodsresponsehandler) {
        handler = goodsresponsehandler;
    }
    
}
