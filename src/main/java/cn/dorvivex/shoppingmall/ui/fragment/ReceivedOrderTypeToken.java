/*
 * Subclassing TypeToken with List<OrderListBean> lets Gson recover the element type at runtime, so
 * each received order parses into an OrderListBean.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.OrderListBean;

import java.util.List;

/**
 * Typed for a list of OrderListBean; it keeps the received-order handler given at construction.
 */
class ReceivedOrderTypeToken extends com.google.gson.reflect.TypeToken<List<OrderListBean>> {
    final MnReceivedOrderFragment.ReceivedOrderCallback handler;

    ReceivedOrderTypeToken(MnReceivedOrderFragment.ReceivedOrderCallback receivedorderhandler) {
        handler = receivedorderhandler;
    }
}
