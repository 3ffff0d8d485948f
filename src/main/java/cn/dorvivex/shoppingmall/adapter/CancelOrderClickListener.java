/*
 * Starts the cancel flow for one buyer order. A click shows a confirmation dialog titled with the
 * order number, and only its positive button goes on, through CancelOrderConfirmListener, to the
 * cancel request.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.app.AlertDialog;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.OrderListBean;

class CancelOrderClickListener implements View.OnClickListener {
    final BuyerOrderListAdapter adapter;
    final OrderListBean bean;
    final int position;
    CancelOrderClickListener(BuyerOrderListAdapter adapter, OrderListBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    /**
     * Show the cancel confirmation dialog
     */
    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("确定取消订单：" + bean.order_sn);
        builder.setPositiveButton("确定", new CancelOrderConfirmListener(this));
        // A null listener lets the negative button just close the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }
}
