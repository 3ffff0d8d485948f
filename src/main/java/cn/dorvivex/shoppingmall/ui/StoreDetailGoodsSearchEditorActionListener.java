/*
 * Starts a goods search from the typed text when the keyboard's search action is pressed.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class StoreDetailGoodsSearchEditorActionListener implements TextView.OnEditorActionListener {
    final StoreDetailGoodsSearchActivity activity;

    StoreDetailGoodsSearchEditorActionListener(StoreDetailGoodsSearchActivity activity) { this.activity = activity; }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is consumed; any other action returns false and keeps default
        // editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchFromInput();
            return true;
        }
        return false;
    }
}
