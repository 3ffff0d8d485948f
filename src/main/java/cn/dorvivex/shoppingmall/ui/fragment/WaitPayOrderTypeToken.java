/*
 * Gson type token for the wait-pay order list, capturing List<OrderListBean> via subclassing so
 * elements parse as that bean.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.OrderListBean;

import java.util.List;

/**
 * Typed for a list of OrderListBean; it keeps the wait-pay handler.
 */
class WaitPayOrderTypeToken extends com.google.gson.reflect.TypeToken<List<OrderListBean>> {
    final MnWaitPayFragment.WaitPayCallback handler;

    WaitPayOrderTypeToken(MnWaitPayFragment.WaitPayCallback waitpaycallback) {
        handler = waitpaycallback;
    }
}
