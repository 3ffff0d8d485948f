package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.GoodsBean;

/**
 * Typed for a single GoodsBean, not a list; it keeps the handler.
 */
class NewsGoodsCallback extends com.alibaba.fastjson.TypeReference<GoodsBean> {

    final NewsFragment.NewsCallback handler;

    NewsGoodsCallback(NewsFragment.NewsCallback goodsresponsehandler) {
        handler = goodsresponsehandler;
    }
    
}
