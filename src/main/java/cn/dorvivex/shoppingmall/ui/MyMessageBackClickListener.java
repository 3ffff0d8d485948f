/*
 * Finishes MyMessageActivity on any click of the view this listener is set on.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class MyMessageBackClickListener implements View.OnClickListener {

    final MyMessageActivity activity;

    MyMessageBackClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
