/*
 * A fastjson TypeReference subclass: the concrete type argument HomeDataBean is read from the
 * subclass at runtime for parsing.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.HomeDataBean;

class HomeDataTypeReference extends com.alibaba.fastjson.TypeReference<HomeDataBean> {
    /**
     * Typed for a single HomeDataBean, not a list; it keeps the home response handler.
     */
    final HomeFragment.HomeResponseHandler handler;

    HomeDataTypeReference(HomeFragment.HomeResponseHandler homeresponsehandler) {
        handler = homeresponsehandler;
    }
}
