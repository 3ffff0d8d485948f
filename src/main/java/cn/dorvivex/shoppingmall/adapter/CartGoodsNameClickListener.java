/*
 * Opens GoodsDetailActivity for one cart item on click, sending goods_id under extras_goods_id. It
 * does the same as CartGoodsDetailClickListener, holding the item bean itself rather than a row
 * position, so a reordered list does not change which item it opens.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.ShopCartGoodsBean;
import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;

/**
 * 商品点击跳转详情监听器
 */
class CartGoodsNameClickListener implements View.OnClickListener {

    final ShopCartGoodsBean goods;
    final ShopCartAdapter adapter;

    CartGoodsNameClickListener(ShopCartAdapter adapter, ShopCartGoodsBean goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
        intent.putExtra("extras_goods_id", goods.goods_id);
        adapter.context.startActivity(intent);
    }

}
