package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.OrderListBean;

import java.util.List;

/**
 * Typed for a list of OrderListBean; it keeps the handler it was built with.
 */
class AllOrderCallback extends com.b.b.c.a_2<List<OrderListBean>> {
    final MnAllOrderFragment.AllOrderHandler handler;

    AllOrderCallback(MnAllOrderFragment.AllOrderHandler allorderhandler) {
        handler = allorderhandler;
    }
}
