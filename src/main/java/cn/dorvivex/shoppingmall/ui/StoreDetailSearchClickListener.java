/*
 * Opens the in-store goods search, passing the activity's storeId under extras_store_id.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;

class StoreDetailSearchClickListener implements View.OnClickListener {

    final StoreDetailActivity activity;

    StoreDetailSearchClickListener(final StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, StoreDetailGoodsSearchActivity.class);
        intent.putExtra("extras_store_id", activity.storeId);
        activity.startActivity(intent);
    }

}
