/*
 * Opens the coupon picker for one store row of OrderReviewAdapter, listing each coupon_name in
 * list order so a dialog index equals an index into store.coupon. CouponChoiceListener reads the
 * store and holder kept here to apply the choice.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.app.AlertDialog;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.OrderReviewBean;

class CouponClickListener implements View.OnClickListener {
    final OrderReviewAdapter adapter;
    final OrderReviewBean.Store store;
    final OrderReviewAdapter.ReviewItemViewHolder holder;

    CouponClickListener(OrderReviewAdapter adapter, OrderReviewBean.Store store, OrderReviewAdapter.ReviewItemViewHolder holder) {
        this.adapter = adapter;
        this.store = store;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String[] items;
        AlertDialog.Builder b = new AlertDialog.Builder(this.adapter.context);
        b.setTitle("优惠券");
        items = new String[this.store.coupon.size()];
        for (int i = 0; i < this.store.coupon.size(); i++) {
            items[i] = this.store.coupon.get(i).coupon_name;
        }
        // seleteCoupon marks the pre-checked item; in a single-choice dialog a value of -1 checks
        // none.
        b.setSingleChoiceItems(items, this.store.seleteCoupon, new CouponChoiceListener(this));
        b.show();
    }
}
