/*
 * Receives messages on the handler's thread and turns them into feedback for the user. For
 * PAY_RESULT, PayResult parses the raw string from AlipayTask, and only status 9000 opens the
 * success dialog that removes the order. CHECK_RESULT just shows its object in a toast.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.dorvivex.shoppingmall.unit.Logger;
import cn.dorvivex.shoppingmall.unit.PayResult;

class PayResultHandler extends Handler {

	final OrderListAdapter adapter;

	PayResultHandler(OrderListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case OrderListAdapter.PAY_RESULT: {
			// 支付宝支付结果
			PayResult payResult = new PayResult((String) msg.obj);

			Logger.debug("info" + payResult.getResult());
			String resultStatus = payResult.getResultStatus();
			// TextUtils.equals accepts null, so a missing status fails both checks and ends at the
			// 支付失败 toast.
			if (TextUtils.equals(resultStatus, "9000")) {
				adapter.showPaySuccess();
			} else {
				// “8000”代表支付结果确认中
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(adapter.context, "支付结果确认中", Toast.LENGTH_SHORT)
							.show();

				} else {
					// 其他值判断为支付失败
					Toast.makeText(adapter.context, "支付失败", Toast.LENGTH_SHORT)
							.show();

				}
			}
			break;
		}
		case OrderListAdapter.CHECK_RESULT: {
			Toast.makeText(adapter.context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
					.show();
			break;
		}
		default:
			break;
		}
	}
}
