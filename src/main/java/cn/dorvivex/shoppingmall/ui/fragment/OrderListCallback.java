package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.bean.OrderListBean;

import java.util.List;

/**
 * Typed for a list of bean.OrderListBean, which is not the mnbean one used elsewhere.
 */
class OrderListCallback extends com.b.a.m.r<List<OrderListBean>> {
    
    final OrderListFragment.OrderListHandler handler;
    

    OrderListCallback(OrderListFragment.OrderListHandler orderlisthandler) {
        handler = orderlisthandler;
    }
}
