/*
 * Finishes MnOrderActivity on any click of the view this listener is set on.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class OrderBackClickListener implements View.OnClickListener {
    final MnOrderActivity activity;

    OrderBackClickListener(MnOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
