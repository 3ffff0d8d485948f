/*
 * Opens MnGoodsCommentActivity for a completed order. The whole OrderListBean is serialized to
 * JSON with Gson and passed as extras_data, along with its list position as extras_position. The
 * receiving screen must parse the order back from that string.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.mnbean.OrderListBean;
import cn.dorvivex.shoppingmall.ui.MnGoodsCommentActivity;

class CommentClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	final OrderListBean order;
	final int position;

	CommentClickListener(OrderListAdapter adapter, final OrderListBean order,
			final int position) {
		this.adapter = adapter;
		this.order = order;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 跳转评论
		Intent intent = new Intent(adapter.context, MnGoodsCommentActivity.class);
		com.google.gson.Gson gson = new com.google.gson.Gson();
		String orderString = gson.toJson(order);
		intent.putExtra("extras_data", orderString);
		intent.putExtra("extras_position", position);
		adapter.context.startActivity(intent);
	}

}
