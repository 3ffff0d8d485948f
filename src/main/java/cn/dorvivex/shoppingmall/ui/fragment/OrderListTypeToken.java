/*
 * Captures List<OrderListBean> from the bean package for Gson, together with the OrderListCallback
 * passed at construction.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.bean.OrderListBean;

import java.util.List;

/**
 * Typed for a list of bean.OrderListBean, which is not the mnbean one used elsewhere.
 */
class OrderListTypeToken extends com.google.gson.reflect.TypeToken<List<OrderListBean>> {
    
    final OrderListFragment.OrderListCallback handler;
    

    OrderListTypeToken(OrderListFragment.OrderListCallback orderlisthandler) {
        handler = orderlisthandler;
    }
}
