/*
 * Closes the GuanYu screen when its back control is clicked, by finishing the held activity.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class GuanYuBackClickListener implements View.OnClickListener
{
	final private GuanYuActivity activity ;

	GuanYuBackClickListener(GuanYuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
