/*
 * Applies a pick from the coupon dialog: the chosen index is stored in the store's seleteCoupon,
 * its coupon name is shown in the row, the adapter's listener is told, and the dialog closes.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.DialogInterface;

class CouponChoiceListener implements DialogInterface.OnClickListener {
    final CouponClickListener listener;

    CouponChoiceListener(CouponClickListener couponClickListener) {
        this.listener = couponClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.listener.store.seleteCoupon = which;
        this.listener.holder.couponText.setText(this.listener.store.coupon.get(which).coupon_name);
        this.listener.adapter.listener.onCouponSelected(which);
        dialog.dismiss();
    }
}
