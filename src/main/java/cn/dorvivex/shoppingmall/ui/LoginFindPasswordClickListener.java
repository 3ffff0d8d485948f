package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens password recovery and waits for its result.
 */
class LoginFindPasswordClickListener implements View.OnClickListener
{
	final private LogintActivity activity ;

	LoginFindPasswordClickListener(LogintActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity.context, FindPasswordAccountActivity.class);
		// Request code 112 differs from 111 for registration.
		activity.startActivityForResult(intent, 112);
	}
}
