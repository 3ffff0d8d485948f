/*
 * Closes the search screen when its back view is clicked.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class SearchBackListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchBackListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
