/*
 * Closes the HomeButton screen when its back control is clicked, by finishing the held activity.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class HomeButtonBackClickListener implements View.OnClickListener
{
	final private HomeButtonActivity activity ;

	HomeButtonBackClickListener(HomeButtonActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
