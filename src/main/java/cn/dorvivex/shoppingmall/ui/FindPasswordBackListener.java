/*
 * Finishes the held FindPasswordAccountActivity when the attached view is clicked, closing the
 * find-password account screen.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class FindPasswordBackListener implements View.OnClickListener {

    final FindPasswordAccountActivity activity;

    FindPasswordBackListener(FindPasswordAccountActivity findPasswordAccountActivity) {
        activity = findPasswordAccountActivity;
    }

    public void onClick(View v) {
        activity.finish();
    }

}
