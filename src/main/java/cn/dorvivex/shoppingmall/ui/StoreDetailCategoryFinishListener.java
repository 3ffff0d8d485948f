/*
 * Finishes StoreDetailCategoryActivity on click, with nothing cleared or returned.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class StoreDetailCategoryFinishListener implements View.OnClickListener {
    final StoreDetailCategoryActivity activity;

    StoreDetailCategoryFinishListener(StoreDetailCategoryActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
