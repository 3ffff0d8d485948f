/*
 * A TypeToken subclass fixing List<OrderListBean> so Gson keeps the element type at runtime; the
 * other mnbean order tokens share that same type.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.OrderListBean;

import java.util.List;

/**
 * Typed for a list of OrderListBean; it keeps the receipt-order callback given at construction.
 */
class WaitReceiptOrderTypeToken extends com.google.gson.reflect.TypeToken<List<OrderListBean>> {
    final MnWaitReceiptOrderFragment.ReceiptOrderCallback handler;

    WaitReceiptOrderTypeToken(MnWaitReceiptOrderFragment.ReceiptOrderCallback receiptordercallback) {
        handler = receiptordercallback;
    }
}
