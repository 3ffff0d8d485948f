/*
 * Runnable that OrderListAdapter.startAlipay starts on a new thread. It runs the blocking Alipay
 * PayTask.pay with the order string and posts the raw result as a PAY_RESULT message to the
 * adapter's handler, which reacts on its own thread.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.os.Message;

import cn.dorvivex.shoppingmall.ui.MnOrderActivity;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable {

	final OrderListAdapter adapter;

	final String info;

	AlipayTask(OrderListAdapter adapter, final String info) {
		super();
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void run() {
		// need info order string
		PayTask alipay = new PayTask(MnOrderActivity.instance);
		final String result = alipay.pay(info);
		Logger.debug("info:" + result);
		Message msg = new Message();
		msg.what = OrderListAdapter.PAY_RESULT;
		msg.obj = result;
		adapter.handler.sendMessage(msg);

	}

}
