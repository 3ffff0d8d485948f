/*
 * When the confirm dialog's button is clicked, sends the withdraw request with the amount and
 * account captured at construction. HongBaoWithdrawCallback handles the response.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.DialogInterface;

import cn.dorvivex.shoppingmall.net.ApiRequests;

class HongBaoWithdrawConfirmListener implements DialogInterface.OnClickListener
{
	/**
	 * This field is package-visible so the callback can reach the activity's context and finish
	 * it.
	 */
	final HongBaoTiXianActivity activity ;
	final private String amount, account;

	HongBaoWithdrawConfirmListener(HongBaoTiXianActivity activity, String amount, String account)
	{
		this.activity = activity ;
		this.amount = amount ;
		this.account = account ;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{
		ApiRequests.applyWithdraw(activity.context, amount, account, new HongBaoWithdrawCallback(this, activity.context));
	}
}
