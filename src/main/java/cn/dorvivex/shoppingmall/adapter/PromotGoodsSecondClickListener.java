/*
 * Handles clicks on the second slot of a promotional goods row. It opens GoodsDetailActivity
 * through the adapter's context and passes that item's goods_id under extras_goods_id, the same
 * key the first-slot handler uses.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.PromotGoodsBean;
import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;

class PromotGoodsSecondClickListener implements View.OnClickListener {
    final PromotGoodsAdapter adapter;
    final PromotGoodsBean bean2;

    PromotGoodsSecondClickListener(PromotGoodsAdapter adapter, PromotGoodsBean bean2) {
        this.adapter = adapter;
        this.bean2 = bean2;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
        intent.putExtra("extras_goods_id", bean2.goods_id);
        adapter.context.startActivity(intent);
    }
}
