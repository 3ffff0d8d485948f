/*
 * Finishes BusinessServerActivity on click, with nothing cleared or returned.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class BusinessServerFinishListener implements View.OnClickListener {
    final BusinessServerActivity activity;

    BusinessServerFinishListener(BusinessServerActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
