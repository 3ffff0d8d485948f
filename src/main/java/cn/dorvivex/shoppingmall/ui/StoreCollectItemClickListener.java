/*
 * Opens the store detail screen for a tapped collected store.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StoreCollectItemClickListener implements AdapterView.OnItemClickListener {

    final StoreCollectActivity activity;

    StoreCollectItemClickListener(final StoreCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, StoreDetailActivity.class);
        // The inner ListView of the pull-to-refresh list counts header rows in position, so they
        // are subtracted before indexing collects.
        intent.putExtra("extras_store_id", activity.collectAdapter.collects.get(position - activity.collectList.getRefreshableView().getHeaderViewsCount()).store_id);
        activity.context.startActivity(intent);
    }

}
