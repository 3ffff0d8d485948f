/*
 * Closes the shop list screen when its back view is clicked.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class ShopListBackListener implements View.OnClickListener {

    final ShopListActivity activity;

    ShopListBackListener(final ShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
