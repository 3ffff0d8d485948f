/*
 * Finishes MySubordinatesActivity on any click of the view this listener is set on.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class SubordinatesBackClickListener implements View.OnClickListener {

    final MySubordinatesActivity activity;

    SubordinatesBackClickListener(MySubordinatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
