/*
 * Closes the set-password step of the find-password flow when its back control is clicked.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class SetPasswordBackClickListener implements View.OnClickListener
{
	final private FindPasswordSetPasswordActivity activity ;
	
	SetPasswordBackClickListener(FindPasswordSetPasswordActivity activity)
	{
		this.activity = activity ;
	}
	
	public void onClick(View v)
	{
		activity.finish();
	}
}
