/*
 * Turns payment results posted to the order detail screen's handler into toasts. A message with
 * what 1 carries the raw result string, which PayResult parses. Its status code is always toasted
 * and its info logged, then a second toast reports success for 9000, pending confirmation for 8000
 * and failure for any other status. A message with what 2 toasts its object as a check result, and
 * other codes are ignored.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.dorvivex.shoppingmall.unit.Logger;
import cn.dorvivex.shoppingmall.unit.PayResult;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

/**
 * 支付处理器
 */
class OrderDetailPayHandler extends Handler {

    final OrderDetailActivity activity;

    OrderDetailPayHandler(final OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be a String here, or the cast throws ClassCastException.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResultInfo();
                // Every what-1 message shows the raw status code first, so a successful payment
                // produces two toasts in a row.
                ToastUtil.show("交易状态码:" + payResult.getResultStatus(),activity.context);
                Logger.log("info" + resultInfo);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity.context, "支付成功", Toast.LENGTH_SHORT).show();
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
