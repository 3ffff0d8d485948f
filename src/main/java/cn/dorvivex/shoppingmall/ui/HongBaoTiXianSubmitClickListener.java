package cn.dorvivex.shoppingmall.ui;

import android.view.View;

/**
 * Submit is routed through the activity's confirmWithdraw method.
 */
class HongBaoTiXianSubmitClickListener implements View.OnClickListener
{
	final private HongBaoTiXianActivity activity ;

	HongBaoTiXianSubmitClickListener(HongBaoTiXianActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		activity.confirmWithdraw();
	}
}
