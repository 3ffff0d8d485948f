/*
 * Takes the user from one goods entry of an OrderReviewAdapter row to its detail screen, passing
 * goods_id as an extra.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.OrderReviewBean;
import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;

/**
 * Opens the goods detail screen for one goods entry, started from the context given here.
 */
class ReviewGoodsClickListener implements View.OnClickListener {
    final OrderReviewAdapter adapter;
    final Context context;
    final OrderReviewBean.Goods goods;

    ReviewGoodsClickListener(OrderReviewAdapter adapter, Context context, OrderReviewBean.Goods goods) {
        this.adapter = adapter;
        this.context = context;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        // Uses the context passed in, not one taken from the adapter, so the activity starts from
        // the caller's context.
        Intent intent = new Intent(this.context, GoodsDetailActivity.class);
        // The detail screen receives the id under this key.
        intent.putExtra("extras_goods_id", this.goods.goods_id);
        this.context.startActivity(intent);
    }
}
