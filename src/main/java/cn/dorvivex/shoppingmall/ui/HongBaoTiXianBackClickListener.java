/*
 * Closes the withdraw screen when its back control is clicked, by finishing the activity passed
 * in.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class HongBaoTiXianBackClickListener implements View.OnClickListener
{
	final private HongBaoTiXianActivity activity ;

	HongBaoTiXianBackClickListener(HongBaoTiXianActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
