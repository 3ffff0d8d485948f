/*
 * Forwards a click on the attached view to FindPasswordAccountActivity.submit, so the button and
 * the Done key share one path.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class FindPasswordSubmitListener implements View.OnClickListener {

    final FindPasswordAccountActivity activity;

    FindPasswordSubmitListener(FindPasswordAccountActivity findPasswordAccountActivity) {
        activity = findPasswordAccountActivity;
    }

    public void onClick(View v) {
        activity.submit();
    }

}
