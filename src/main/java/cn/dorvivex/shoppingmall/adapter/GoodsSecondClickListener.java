/*
 * Handles clicks on the second slot of a GoodsListAdapter row. It starts GoodsDetailActivity
 * through the adapter's context and passes the bound item's goods_id as an extra.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.GoodsListBean;
import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;

class GoodsSecondClickListener implements View.OnClickListener {
    final GoodsListAdapter adapter;
    /**
     * Captured when the row is bound, so a click reports the item shown at that time.
     */
    final GoodsListBean bean2;

    GoodsSecondClickListener(GoodsListAdapter adapter, GoodsListBean bean2) {
        this.adapter = adapter;
        this.bean2 = bean2;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
        // Same extra key as GoodsFirstClickListener uses for the first slot.
        intent.putExtra("extras_goods_id", bean2.goods_id);
        adapter.context.startActivity(intent);
    }
}
