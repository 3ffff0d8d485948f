/*
 * Finishes MoreActivity on any click of the view this listener is set on.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class MoreBackClickListener implements View.OnClickListener {

    final MoreActivity activity;

    MoreBackClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
