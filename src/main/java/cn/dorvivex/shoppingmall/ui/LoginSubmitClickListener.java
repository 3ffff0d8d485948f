/*
 * Submits the login form through attemptLogin, the same entry point the keyboard's done action
 * uses.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class LoginSubmitClickListener implements View.OnClickListener
{
	final private LogintActivity activity ;

	LoginSubmitClickListener(LogintActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		activity.attemptLogin();
	}
}
