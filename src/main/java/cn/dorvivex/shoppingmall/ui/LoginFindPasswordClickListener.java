/*
 * Opens the find-password flow for a result under REQUEST_CODE_FIND_PASSWORD, so LogintActivity
 * gets that screen's outcome in onActivityResult.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;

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
		activity.startActivityForResult(intent, LogintActivity.REQUEST_CODE_FIND_PASSWORD);
	}
}
