/*
 * Runs the activity's search when the submit view is clicked.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class SearchSubmitClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchSubmitClickListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.doSearch();
    }

}
