/*
 * Lets the keyboard's Done key submit the business server form through the same submit method the
 * submit button's listener calls.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class BusinessServerEditorActionListener implements TextView.OnEditorActionListener {

    final BusinessServerActivity activity;

    BusinessServerEditorActionListener(BusinessServerActivity businessServerActivity) {
        activity = businessServerActivity;
    }

    /**
     * Only the keyboard's Done action runs submit and is consumed. Other actions return false
     * so default handling still applies.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event argument is never checked, so only the action id decides.
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submit();
            return true;
        }
        return false;
    }

}
