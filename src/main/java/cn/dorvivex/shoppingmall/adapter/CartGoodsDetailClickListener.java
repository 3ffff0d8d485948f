/*
 * Opens GoodsDetailActivity for one cart item, passing its goods_id under the extras_goods_id key.
 * The item bean is captured when the listener is built rather than looked up by position, so it
 * keeps pointing at that item even if the list order changes.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.ShopCartGoodsBean;
import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;

/**
 * 购物车商品详情点击跳转监听器
 */
class CartGoodsDetailClickListener implements View.OnClickListener {

    final ShopCartGoodsBean goods;
    final ShopCartAdapter adapter;

    CartGoodsDetailClickListener(ShopCartAdapter adapter, ShopCartGoodsBean goods) {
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
