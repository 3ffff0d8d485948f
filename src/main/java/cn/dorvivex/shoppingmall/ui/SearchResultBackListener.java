/*
 * Closes the search result screen when its back view is clicked.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class SearchResultBackListener implements View.OnClickListener {

    final SearchResultActivity activity;

    SearchResultBackListener(final SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
