/*
 * Opens MnCommodityDetailsActivity for the goods at a fixed row position of ShoppingCartAdapter,
 * passing goods_id under the goods_id key. The id is read at click time, so it follows whatever
 * sits at that index in goodsList then.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.ui.MnCommodityDetailsActivity;

/**
 * 打开商品详情监听器
 */
class CartGoodsOpenListener implements View.OnClickListener {

    final ShoppingCartAdapter owner;
    final int position;

    CartGoodsOpenListener(ShoppingCartAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        i.putExtra("goods_id",owner.goodsList.get(position).goods_id);
        i.setClass(owner.context,MnCommodityDetailsActivity.class);
        owner.context.startActivity(i);
    }

}
