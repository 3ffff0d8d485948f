/*
 * Click handler for a history row's image that opens GoodsDetailActivity for the bound bean.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.GoodsCollectBean;
import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;

class HistoryGoodsClickListener implements View.OnClickListener {
    final GoodsCollectBean bean;
    final CollectHistoryAdapter adapter;

    HistoryGoodsClickListener(CollectHistoryAdapter adapter, GoodsCollectBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
        // goods_id goes in unconverted under "extras_goods_id", unlike the collect listener's
        // String "goods_id"; the detail screen must read the matching key and type.
        intent.putExtra("extras_goods_id", bean.goods_id);
        adapter.context.startActivity(intent);
    }
}
