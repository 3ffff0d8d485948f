/*
 * Applies a pick from the shipping dialog: the index goes into seleteShippingMethod, the row shows
 * that method's shipping_name and shipping_desc, the adapter's listener is told through
 * onShippingMethodSelected, and the dialog closes.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.DialogInterface;

class ShippingMethodChoiceListener implements DialogInterface.OnClickListener {
    final ShippingMethodClickListener listener;

    ShippingMethodChoiceListener(ShippingMethodClickListener shippingMethodClickListener) {
        this.listener = shippingMethodClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.listener.store.seleteShippingMethod = which;
        this.listener.holder.shippingMethodText.setText(this.listener.store.shipping_methods.get(which).shipping_name);
        this.listener.holder.shippingTimeText.setText(this.listener.store.shipping_methods.get(which).shipping_desc);
        this.listener.adapter.listener.onShippingMethodSelected(which);
        dialog.dismiss();
    }
}
