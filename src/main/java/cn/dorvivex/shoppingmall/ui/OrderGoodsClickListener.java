/*
 * Opens MnCommodityDetailsActivity for one goods row of an order, passing the goods id as a String
 * under goods_id.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.MyOrderInfoBean;

class OrderGoodsClickListener implements View.OnClickListener {

    final MyOrderInfoActivity activity;
    final Context context;
    final MyOrderInfoBean.Goods goods;

    OrderGoodsClickListener(MyOrderInfoActivity activity, Context context, MyOrderInfoBean.Goods goods) {
        this.activity = activity;
        this.context = context;
        this.goods = goods;
    }


    @Override
    public void onClick(View v) {
        // The Intent is built and started from the stored context, not from the activity.
        Intent intent = new Intent(context, MnCommodityDetailsActivity.class);
        intent.putExtra("goods_id", String.valueOf(goods.goods_id));
        context.startActivity(intent);
    }
}
