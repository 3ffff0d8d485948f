/*
 * Wires the submit button to the activity's submit, the same entry point the keyboard Done action
 * uses.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

/**
 * A click submits the form through the activity's submit.
 */
class BusinessServerSubmitClickListener implements View.OnClickListener {
    final BusinessServerActivity activity;

    BusinessServerSubmitClickListener(BusinessServerActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
