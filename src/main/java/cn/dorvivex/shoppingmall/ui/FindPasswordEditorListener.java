/*
 * Lets the keyboard's Done action submit the find-password account form by calling the activity's
 * submit method, matching the submit button.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FindPasswordEditorListener implements TextView.OnEditorActionListener {

    final FindPasswordAccountActivity activity;

    FindPasswordEditorListener(FindPasswordAccountActivity findPasswordAccountActivity) {
        activity = findPasswordAccountActivity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submit();
            return true;
        }
        // Returning false for any other action leaves it to the text view's default handling.
        return false;
    }

}
