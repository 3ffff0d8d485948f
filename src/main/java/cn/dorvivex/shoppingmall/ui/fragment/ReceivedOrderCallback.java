package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.OrderListBean;

import java.util.List;

/**
 * Typed for a list of OrderListBean; it keeps the received-order handler given at construction.
 */
class ReceivedOrderCallback extends com.b.b.c.a_2<List<OrderListBean>> {
    final MnReceivedOrderFragment.ReceivedOrderHandler handler;

    ReceivedOrderCallback(MnReceivedOrderFragment.ReceivedOrderHandler receivedorderhandler) {
        handler = receivedorderhandler;
    }
}
