/*
 * Finishes MnLifeHallActivity on any click of the view this listener is set on.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class LifeHallBackClickListener implements View.OnClickListener {
    final MnLifeHallActivity activity;

    LifeHallBackClickListener(MnLifeHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
