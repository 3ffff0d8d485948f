/*
 * Finishes OrderDetailActivity on any click of the view this listener is set on.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class OrderDetailBackClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailBackClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
