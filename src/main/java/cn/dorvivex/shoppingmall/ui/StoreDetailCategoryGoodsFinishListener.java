/*
 * Finishes StoreDetailCategoryGoodsActivity on click, with nothing cleared or returned.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class StoreDetailCategoryGoodsFinishListener implements View.OnClickListener {
    final StoreDetailCategoryGoodsActivity activity;

    StoreDetailCategoryGoodsFinishListener(StoreDetailCategoryGoodsActivity activity) { this.activity = activity; }

    @Override
    public void onClick (View v) {
        activity.finish();
    }
}
