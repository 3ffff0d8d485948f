/*
 * Closes the store collect screen when its back view is clicked.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class StoreCollectBackListener implements View.OnClickListener {

    final StoreCollectActivity activity;

    StoreCollectBackListener(final StoreCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
