package cn.dorvivex.shoppingmall.ui;

import android.view.View;

/**
 * A click re-runs initViews, rebuilding the screen's views and data.
 */
class BusinessServerDataClickListener implements View.OnClickListener {
    final BusinessServerActivity activity;

    BusinessServerDataClickListener(BusinessServerActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.initViews();
    }
}
