/*
 * Opens GoodsDetailActivity for the StoreGoodsBean given when the listener was built.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.StoreGoodsBean;
import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;

class StoreGoodsClickListener implements View.OnClickListener {
    final StoreGoodsAdapter adapter;
    final StoreGoodsBean bean;

    StoreGoodsClickListener(StoreGoodsAdapter adapter, StoreGoodsBean storeGoodsBean) {
        this.adapter = adapter;
        this.bean = storeGoodsBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, GoodsDetailActivity.class);
        // Same key as the history listener, so GoodsDetailActivity reads one extra for both entry
        // points; with no new-task flag set, the context must be an Activity.
        intent.putExtra("extras_goods_id", this.bean.goods_id);
        this.adapter.context.startActivity(intent);
    }
}
