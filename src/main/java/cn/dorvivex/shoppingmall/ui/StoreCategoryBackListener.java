/*
 * Closes the store category screen when its back view is clicked.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class StoreCategoryBackListener implements View.OnClickListener {

    final StoreCategoryActivity activity;

    StoreCategoryBackListener(final StoreCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
