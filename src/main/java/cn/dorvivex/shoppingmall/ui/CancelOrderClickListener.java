/*
 * Asks the user to confirm cancelling the order shown in MyOrderInfoActivity; only the positive
 * button leads on to the cancel request, through CancelOrderConfirmListener.
 */
package cn.dorvivex.shoppingmall.ui;

import android.app.AlertDialog;
import android.view.View;

class CancelOrderClickListener implements View.OnClickListener {

    final MyOrderInfoActivity activity;

    CancelOrderClickListener(MyOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setTitle("确定取消订单？");
        // A null listener makes this button just close the dialog.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new CancelOrderConfirmListener(this));
        builder.show();

    }
}
