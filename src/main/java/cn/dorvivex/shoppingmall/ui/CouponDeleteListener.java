/*
 * Handles the confirm button of the coupon delete dialog by sending a drop-coupon request for the
 * coupon at the stored list position and queueing it on the coupon activity.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.DialogInterface;

import cn.dorvivex.shoppingmall.net.ApiRequests;

class CouponDeleteListener implements DialogInterface.OnClickListener {

    final CouponLongClickListener listener;
    final int position;

    CouponDeleteListener(CouponLongClickListener couponLongClickListener,
            int position) {
        listener = couponLongClickListener;
        this.position = position;
    }

    public void onClick(DialogInterface dialogi, int i) {
        // The coupon id is read at confirm time using the position captured when the dialog
        // opened, and DeleteCallback receives that same position.
        listener.activity.addRequest(ApiRequests.dropCoupon(
                listener.activity.context,
                String.valueOf(listener.activity.adapter.coupons
                        .get(position).coupon_id),
                listener.activity.new DeleteCallback(
                        listener.activity.context, position)));
    }
}
