/*
 * Opens the goods detail screen when a goods image in a buyer order row is clicked. It passes that
 * goods id as the "extras_goods_id" extra and starts the screen from the given context.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.OrderListBean;
import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;

class GoodsImageClickListener implements View.OnClickListener {
    final BuyerOrderListAdapter adapter;
    final Context context;
    final OrderListBean.Goods goods;
    GoodsImageClickListener(BuyerOrderListAdapter adapter, Context context, OrderListBean.Goods goods) {
        this.adapter = adapter;
        // The given context, not the adapter's, builds and starts the intent.
        this.context = context;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("extras_goods_id", goods.goods_id);
        context.startActivity(intent);
    }
}
