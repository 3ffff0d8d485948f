/*
 * Pairs the Gson element type List<mnbean.OrderListBean> with the all-order callback, so both are
 * passed around as one object.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.OrderListBean;

import java.util.List;

/**
 * Typed for a list of OrderListBean; it keeps the handler it was built with.
 */
class AllOrderTypeToken extends com.google.gson.reflect.TypeToken<List<OrderListBean>> {
    final MnAllOrderFragment.AllOrderCallback handler;

    AllOrderTypeToken(MnAllOrderFragment.AllOrderCallback allorderhandler) {
        handler = allorderhandler;
    }
}
