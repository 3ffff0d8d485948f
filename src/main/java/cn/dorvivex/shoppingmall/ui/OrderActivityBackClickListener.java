/*
 * Finishes OrderActivity on any click of the view this listener is set on.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class OrderActivityBackClickListener implements View.OnClickListener {

    final OrderActivity activity;

    OrderActivityBackClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
