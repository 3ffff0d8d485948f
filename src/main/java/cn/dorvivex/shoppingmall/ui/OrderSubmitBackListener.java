/*
 * Closes the order submit screen when its back view is clicked.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class OrderSubmitBackListener implements View.OnClickListener {

    final OrderSubmitActivity activity;

    OrderSubmitBackListener(final OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
