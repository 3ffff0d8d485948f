/*
 * Opens the goods detail screen when a goods name in a buyer order row is clicked. It does the
 * same as GoodsImageClickListener, sending goods_id as "extras_goods_id" from the given context.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.OrderListBean;
import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;

class GoodsNameClickListener implements View.OnClickListener {
    final BuyerOrderListAdapter adapter;
    final Context context;
    final OrderListBean.Goods goods;
    GoodsNameClickListener(BuyerOrderListAdapter adapter, Context context, OrderListBean.Goods goods) {
        this.adapter = adapter;
        this.context = context;
        // goods is fixed per row when the row binds.
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("extras_goods_id", goods.goods_id);
        context.startActivity(intent);
    }
}
