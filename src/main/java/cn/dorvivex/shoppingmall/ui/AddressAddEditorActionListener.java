/*
 * Lets the keyboard's Done action on the add-address screen save the address, the same call the
 * save button makes.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AddressAddEditorActionListener implements TextView.OnEditorActionListener {
    final AddressAddActivity activity;

    AddressAddEditorActionListener(AddressAddActivity activity) { this.activity = activity; }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes Done; any other action returns false so default editor handling
        // still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.saveAddress();
            return true;
        }
        return false;
    }
}
