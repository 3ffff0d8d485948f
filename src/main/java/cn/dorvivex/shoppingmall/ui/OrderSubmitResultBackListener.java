/*
 * Closes the order submit result screen when its back view is clicked.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class OrderSubmitResultBackListener implements View.OnClickListener {

    final OrderSubmitResultActivity activity;

    OrderSubmitResultBackListener(final OrderSubmitResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
