package cn.dorvivex.shoppingmall.ui;

import android.view.View;

/**
 * Submit is routed through the activity's submit, shared with the keyboard action.
 */
class SetPasswordSubmitClickListener implements View.OnClickListener
{
	final private FindPasswordSetPasswordActivity activity ;

	SetPasswordSubmitClickListener(FindPasswordSetPasswordActivity activity)
	{
		this.activity = activity ;
	}

	public void onClick(View v)
	{
		activity.submit();
	}
}
