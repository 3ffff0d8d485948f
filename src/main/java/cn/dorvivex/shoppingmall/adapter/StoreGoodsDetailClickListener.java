/*
 * Click handler that opens GoodsDetailActivity for a StoreGoodsBean, doing the same as
 * StoreGoodsClickListener's onClick.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.StoreGoodsBean;
import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;

class StoreGoodsDetailClickListener implements View.OnClickListener {
    final StoreGoodsAdapter adapter;
    final StoreGoodsBean bean;

    StoreGoodsDetailClickListener(StoreGoodsAdapter adapter, StoreGoodsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
        // The key must match what GoodsDetailActivity reads, as the other detail listeners assume.
        intent.putExtra("extras_goods_id",bean.goods_id);
        adapter.context.startActivity(intent);
    }
}
