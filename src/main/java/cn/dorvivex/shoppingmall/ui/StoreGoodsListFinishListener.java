/*
 * Finishes StoreGoodsListActivity on click, with nothing cleared or returned.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class StoreGoodsListFinishListener implements View.OnClickListener {
    final StoreGoodsListActivity activity;

    StoreGoodsListFinishListener(StoreGoodsListActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
