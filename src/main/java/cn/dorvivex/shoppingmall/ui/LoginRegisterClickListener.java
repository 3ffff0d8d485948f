/*
 * Opens registration for a result under REQUEST_CODE_REGISTER, so LogintActivity receives the
 * registration outcome in onActivityResult.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener
{
	final private LogintActivity activity ;

	LoginRegisterClickListener(LogintActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity.context, RegisterActivity.class);
		activity.startActivityForResult(intent, LogintActivity.REQUEST_CODE_REGISTER);
	}
}
