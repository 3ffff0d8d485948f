package cn.dorvivex.shoppingmall.ui;

import android.view.View;

/**
 * Submit is routed through the activity's initViews method.
 */
class AccountManagerSubmitClickListener implements View.OnClickListener
{
	final private AccountManagerActivity activity ;

	AccountManagerSubmitClickListener(AccountManagerActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		activity.initViews();
	}
}
