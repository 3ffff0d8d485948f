/*
 * Applies a payment dialog pick: stores the index in seletePayment, shows that payment_name in the
 * row and closes the dialog, without telling the adapter's listener.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.DialogInterface;

class PaymentChoiceListener implements DialogInterface.OnClickListener {
    final PaymentClickListener listener;

    PaymentChoiceListener(PaymentClickListener paymentClickListener) {
        this.listener = paymentClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.listener.store.seletePayment = which;
        this.listener.holder.paymentText.setText(this.listener.store.payment.get(which).payment_name);
        dialog.dismiss();
    }
}
