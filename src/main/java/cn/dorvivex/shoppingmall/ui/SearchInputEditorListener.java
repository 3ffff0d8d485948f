/*
 * Triggers the activity's search on the keyboard search action and returns false. The event is
 * therefore not consumed, and other editor actions pass through untouched.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchInputEditorListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchInputEditorListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.doSearch();
        }
        return false;
    }

}
