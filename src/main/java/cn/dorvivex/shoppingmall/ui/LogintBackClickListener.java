/*
 * Closes the login screen when its back control is clicked, by finishing the activity.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class LogintBackClickListener implements View.OnClickListener
{
	final private LogintActivity activity ;
	
	LogintBackClickListener(LogintActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
