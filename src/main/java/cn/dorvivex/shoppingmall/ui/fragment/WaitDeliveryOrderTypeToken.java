/*
 * A Gson type token that captures List<OrderListBean> from mnbean through subclassing, so the
 * element type is kept at runtime, and carries a delivery callback.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.OrderListBean;

import java.util.List;

/**
 * Typed for a list of OrderListBean; it keeps the delivery-order callback given at construction.
 */
class WaitDeliveryOrderTypeToken extends com.google.gson.reflect.TypeToken<List<OrderListBean>> {
    final MnWaitDeliveryOrderFragment.DeliveryOrderCallback handler;

    WaitDeliveryOrderTypeToken(MnWaitDeliveryOrderFragment.DeliveryOrderCallback deliveryordercallback) {
        handler = deliveryordercallback;
    }
}
