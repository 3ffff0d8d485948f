package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class FindPasswordNextListener implements View.OnClickListener {

    final FindPasswordAccountActivity activity;

    FindPasswordNextListener(FindPasswordAccountActivity findPasswordAccountActivity) {
        activity = findPasswordAccountActivity;
    }

    /**
     * The next button runs the activity's initViews. Submitting has its own listener.
     */
    public void onClick(View v) {
        activity.initViews();
    }

}
