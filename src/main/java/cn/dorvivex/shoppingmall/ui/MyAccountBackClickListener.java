/*
 * Finishes MyAccountActivity on any click of the view this listener is set on.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class MyAccountBackClickListener implements View.OnClickListener {

    final MyAccountActivity activity;

    MyAccountBackClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
