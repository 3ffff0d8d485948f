/*
 * Opens the goods-comment screen for one item of an order. It passes the item's list position, the
 * order ID and the item itself serialized to JSON, then waits for a result under the activity's
 * comment request code.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.OrderDetailBean;

class OrderDetailCommentClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    final int position;
    final OrderDetailBean.Goods goods;

    OrderDetailCommentClickListener(final OrderDetailActivity activity, final int position, final OrderDetailBean.Goods goods) {
        this.activity = activity;
        this.position = position;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, GoodsCommentActivity.class);
        intent.putExtra("extras_position", position);// 位置
        intent.putExtra("extras_order_id", activity.order.order_id);// 订单ID
        // The goods object is sent as a Gson JSON string rather than as a parcelable extra.
        intent.putExtra("extras_data", new com.google.gson.Gson().toJson(goods));
        activity.startActivityForResult(intent, OrderDetailActivity.REQUEST_CODE_COMMENT);
    }

}
