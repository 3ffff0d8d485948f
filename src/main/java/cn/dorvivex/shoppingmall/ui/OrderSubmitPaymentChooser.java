/*
 * Applies a payment choice from a list dialog. The clicked index picks the payment_list entry
 * whose name is shown, and it is kept as the activity's paymentIndex.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.DialogInterface;

class OrderSubmitPaymentChooser implements DialogInterface.OnClickListener {

    final OrderSubmitActivity activity;

    OrderSubmitPaymentChooser(final OrderSubmitActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(final DialogInterface dialogInterface, int which) {
        // which is used as a direct index into payment_list, so the dialog items must be listed in
        // the same order.
        activity.paymentNameText.setText(activity.orderData.payment_list.get(which).pay_name);
        activity.paymentIndex = which;
    }

}
