package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class FindPasswordNextListener implements View.OnClickListener {

    final FindPasswordAccountActivity activity;

    FindPasswordNextListener(FindPasswordAccountActivity findPasswordAccountActivity) {
        activity = findPasswordAccountActivity;
    }

    /**
     * The get-code button runs the activity's sendCode. Submitting has its own listener.
     */
    public void onClick(View v) {
        activity.sendCode();
    }

}
