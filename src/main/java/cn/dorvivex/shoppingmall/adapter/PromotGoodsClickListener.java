/*
 * Handles clicks on the first slot of a promotional goods row. It starts GoodsDetailActivity from
 * the adapter's context with the bound item's goods_id under the extras_goods_id key, the same key
 * the second-slot handler uses.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.PromotGoodsBean;
import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;

class PromotGoodsClickListener implements View.OnClickListener {
    final PromotGoodsAdapter adapter;
    final PromotGoodsBean bean1;

    PromotGoodsClickListener(PromotGoodsAdapter adapter, PromotGoodsBean bean1) {
        this.adapter = adapter;
        this.bean1 = bean1;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
        intent.putExtra("extras_goods_id", bean1.goods_id);
        adapter.context.startActivity(intent);
    }
}
