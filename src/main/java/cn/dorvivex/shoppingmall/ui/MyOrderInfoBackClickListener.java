/*
 * Finishes MyOrderInfoActivity on any click of the view this listener is set on.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class MyOrderInfoBackClickListener implements View.OnClickListener {

    final MyOrderInfoActivity activity;

    MyOrderInfoBackClickListener(MyOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
