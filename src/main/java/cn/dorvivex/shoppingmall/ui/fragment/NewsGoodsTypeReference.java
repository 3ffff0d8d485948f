/*
 * A fastjson TypeReference that captures GoodsBean as the parse target and also holds the
 * NewsCallback given to the constructor.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.GoodsBean;

/**
 * Typed for a single GoodsBean, not a list; it keeps the handler.
 */
class NewsGoodsTypeReference extends com.alibaba.fastjson.TypeReference<GoodsBean> {

    final NewsFragment.NewsCallback handler;

    NewsGoodsTypeReference(NewsFragment.NewsCallback goodsresponsehandler) {
        handler = goodsresponsehandler;
    }
    
}
