/*
 * Handles a click on the order detail screen according to the loaded order's status.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

import cn.dorvivex.shoppingmall.net.ApiRequests;

class OrderDetailPayClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailPayClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onClick(View v) {
        // activity.order must be loaded. Only status 待付款 sends a request, cancelBuyerOrder,
        // answered by OrderDetailCallback; 已发货 and any other status do nothing.
        if ("待付款".equals(activity.order.order_status)) {
            activity.addRequest(ApiRequests.cancelBuyerOrder(activity.context, activity.orderId, activity.new OrderDetailCallback(activity.context)));
        } else if ("已发货".equals(activity.order.order_status)) {
        }
    }
}
