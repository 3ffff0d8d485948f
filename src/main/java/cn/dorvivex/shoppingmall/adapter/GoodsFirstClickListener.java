/*
 * Starts the goods detail screen when the first goods of a GoodsListAdapter row is clicked.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.GoodsListBean;
import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;

/**
 * Opens GoodsDetailActivity for the first goods of a row. The bean is fixed when the row is bound,
 * and the adapter supplies the context.
 */
class GoodsFirstClickListener implements View.OnClickListener {
    final GoodsListAdapter adapter;
    final GoodsListBean bean1;

    GoodsFirstClickListener(GoodsListAdapter adapter, GoodsListBean bean1) {
        this.adapter = adapter;
        this.bean1 = bean1;
    }

    @Override
    public void onClick(View v) {
        // Uses the adapter's context, so the activity starts from whatever context the adapter was
        // built with.
        Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
        // Same extra key as the second-slot listener, so both slots open the detail screen the
        // same way.
        intent.putExtra("extras_goods_id", bean1.goods_id);
        adapter.context.startActivity(intent);
    }
}
