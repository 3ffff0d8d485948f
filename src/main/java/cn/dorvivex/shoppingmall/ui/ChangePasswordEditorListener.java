/*
 * Lets the keyboard's Done action submit the password-change form by calling the activity's submit
 * method, the same path the submit button uses.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChangePasswordEditorListener implements TextView.OnEditorActionListener {

    final ChangePasswordActivity activity;

    ChangePasswordEditorListener(ChangePasswordActivity changePasswordActivity) {
        activity = changePasswordActivity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(EditorInfo.IME_ACTION_DONE == actionId) {
            activity.submit();
            return true;
        }
        // Returning false for any other action lets the text view apply its default handling.
        return false;
    }
}
