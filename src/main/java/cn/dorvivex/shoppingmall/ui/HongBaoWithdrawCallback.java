/*
 * Handles the response to the withdraw request. On start it shows a progress message. When a
 * string response arrives, it toasts success and finishes the withdraw screen through the
 * listener's activity.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;

import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

class HongBaoWithdrawCallback extends JsonResponseHandler
{
	final private HongBaoWithdrawConfirmListener listener ;
	
	HongBaoWithdrawCallback(HongBaoWithdrawConfirmListener listener, Context context)
	{
		super(context);
		this.listener = listener ;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		withMessage("正在申请提现中,请稍后...");
	}

	@Override
	public void handleString(String responseString)
	{
		// The base class handles the response first, and only after that do the toast and finish
		// run.
		super.handleString(responseString);
		ToastUtil.show("提交提现申请成功" , listener.activity.context);
		listener.activity.finish();
	}
}
