/*
 * Opens goods detail for a tapped search result, passing its goods_id under extras_goods_id.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class StoreDetailGoodsSearchItemClickListener implements AdapterView.OnItemClickListener {
    final StoreDetailGoodsSearchActivity activity;

    StoreDetailGoodsSearchItemClickListener(StoreDetailGoodsSearchActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, GoodsDetailActivity.class);
        // Header rows take up list positions, so subtracting getHeaderViewsCount turns the
        // position into an adapter index; with one header, position 3 maps to goodsList index 2.
        intent.putExtra("extras_goods_id", activity.adapter.goodsList.get(position - ((ListView) activity.listView.getRefreshableView()).getHeaderViewsCount()).goods_id);
        activity.startActivity(intent);
    }
}
