/*
 * Opens the goods detail screen for one order item, passing only its goods_id under
 * extras_goods_id.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.OrderDetailBean;

class OrderDetailGoodsClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    final Context context;
    final OrderDetailBean.Goods goods;

    OrderDetailGoodsClickListener(final OrderDetailActivity activity, final Context context, final OrderDetailBean.Goods goods) {
        this.activity = activity;
        this.context = context;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        // Starts the screen through the Context given at construction, and no result is requested,
        // unlike the comment listener.
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("extras_goods_id", goods.goods_id);
        context.startActivity(intent);
    }

}
