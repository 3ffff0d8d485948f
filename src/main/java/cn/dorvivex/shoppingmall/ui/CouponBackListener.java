/*
 * Finishes the held CouponActivity when the attached view is clicked, closing the coupon screen.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class CouponBackListener implements View.OnClickListener {

    final CouponActivity activity;

    CouponBackListener(CouponActivity couponActivity) {
        activity = couponActivity;
    }

    public void onClick(View v) {
        activity.finish();
    }

}
