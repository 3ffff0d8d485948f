/*
 * Routes the get-code button's clicks to the find-password activity's sendCode; the clicked view
 * is ignored.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class FindPasswordSendCodeListener implements View.OnClickListener {

    final FindPasswordAccountActivity activity;

    FindPasswordSendCodeListener(FindPasswordAccountActivity findPasswordAccountActivity) {
        activity = findPasswordAccountActivity;
    }

    /**
     * The get-code button runs the activity's sendCode. Submitting has its own listener.
     */
    public void onClick(View v) {
        activity.sendCode();
    }

}
