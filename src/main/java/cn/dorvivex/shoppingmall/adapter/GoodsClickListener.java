/*
 * Opens MnCommodityDetailsActivity for one goods row inside an order card. The goods_id is passed
 * as a String extra named goods_id. The context is kept apart from the adapter and comes from the
 * argument passed to createOrderGoodsView.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.mnbean.OrderListBean;
import cn.dorvivex.shoppingmall.ui.MnCommodityDetailsActivity;

class GoodsClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	final Context context;
	final OrderListBean.Goods goods;

	GoodsClickListener(OrderListAdapter adapter, final Context context,
			final OrderListBean.Goods goods) {
		super();
		this.adapter = adapter;
		this.context = context;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		// 页面跳转
		Intent intent = new Intent(context, MnCommodityDetailsActivity.class);
		intent.putExtra("goods_id", String.valueOf(goods.goods_id));
		context.startActivity(intent);
	}

}
