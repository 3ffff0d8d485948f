package cn.dorvivex.shoppingmall.ui;

import android.view.View;

/**
 * A click submits the form through the activity's submit.
 */
class BusinessServerDataClickListener implements View.OnClickListener {
    final BusinessServerActivity activity;

    BusinessServerDataClickListener(BusinessServerActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
