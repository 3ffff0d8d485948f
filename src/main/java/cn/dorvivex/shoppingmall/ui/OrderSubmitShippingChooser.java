/*
 * Applies a shipping choice from a list dialog. The clicked index picks the shipping_list entry
 * whose name goes into the express name text, and it is kept as shippingIndex, so the dialog items
 * must follow shipping_list's order.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.DialogInterface;

class OrderSubmitShippingChooser implements DialogInterface.OnClickListener {

    final OrderSubmitActivity activity;

    OrderSubmitShippingChooser(final OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        activity.expressNameText.setText(activity.orderData.shipping_list.get(which).shipping_name);
        activity.shippingIndex = which;
    }

}
