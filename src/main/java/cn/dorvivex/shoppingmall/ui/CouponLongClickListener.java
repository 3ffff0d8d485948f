/*
 * Opens a confirmation dialog when a coupon row is long-pressed; confirming hands the row position
 * to CouponDeleteListener, while cancelling only closes the dialog.
 */
package cn.dorvivex.shoppingmall.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class CouponLongClickListener implements AdapterView.OnItemLongClickListener {

    final CouponActivity activity;

    CouponLongClickListener(CouponActivity couponActivity) {
        activity = couponActivity;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                activity.context);
        // The title shows the coupon's threshold and discount, each cast to int so any fraction is
        // dropped.
        alertDialog.setTitle("删除优惠券："
                + "满" + (int)activity.adapter.coupons.get(position).min_amount + "减"
                + (int)activity.adapter.coupons.get(position).coupon_value);
        alertDialog.setNegativeButton("取消", null);
        alertDialog.setPositiveButton("确定",
                new CouponDeleteListener(this, position));
        alertDialog.show();
        // Returning true consumes the long press so no item click follows it.
        return true;
    }
}
