/*
 * Opens StoreDetailActivity for the store of one favorite row when its photo is clicked, passing
 * store_id under the "extras_store_id" extra key, where the receiving activity has to look for it.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.StoreCollectBean;
import cn.dorvivex.shoppingmall.ui.StoreDetailActivity;

class StoreClickListener implements View.OnClickListener {
    final StoreCollectAdapter adapter;
    final StoreCollectBean collect;

    StoreClickListener(StoreCollectAdapter storeCollectAdapter, StoreCollectBean storeCollectBean) {
        this.adapter = storeCollectAdapter;
        this.collect = storeCollectBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, StoreDetailActivity.class);
        intent.putExtra("extras_store_id", this.collect.store_id);
        this.adapter.context.startActivity(intent);
    }
}
