/*
 * Reacts to payment results on the submit result screen. A what-1 message carries the raw result
 * string, which PayResult parses, and its info is logged. Status 9000 calls the activity's
 * showPaySuccessDialog, 8000 toasts that the result is being confirmed, and anything else toasts
 * failure. A what-2 message toasts its object as a check result, and other codes are ignored.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.dorvivex.shoppingmall.unit.Logger;
import cn.dorvivex.shoppingmall.unit.PayResult;

/**
 * 支付handler
 */
class OrderSubmitResultPayHandler extends Handler {

    final OrderSubmitResultActivity activity;

    OrderSubmitResultPayHandler(final OrderSubmitResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // Unlike the order detail pay handler, this branch does not toast the status code
                // before choosing a branch.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResultInfo();
                Logger.log("info" + resultInfo);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // On success nothing is toasted; showPaySuccessDialog shows a dialog instead.
                    activity.showPaySuccessDialog();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.context, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                Toast.makeText(activity.context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }

}
