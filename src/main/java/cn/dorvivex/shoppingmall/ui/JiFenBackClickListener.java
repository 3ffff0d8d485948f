/*
 * Finishes MnJiFenDuiHuanActivity on any click of the view this listener is set on.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class JiFenBackClickListener implements View.OnClickListener {

    final MnJiFenDuiHuanActivity activity;
    JiFenBackClickListener(MnJiFenDuiHuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
