/*
 * Forwards avatar clicks to the account manager activity it holds; the clicked view itself is not
 * used.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

/**
 * A click on the avatar opens the activity's photo picker.
 */
class AccountManagerAvatarClickListener implements View.OnClickListener
{
	final private AccountManagerActivity activity ;

	AccountManagerAvatarClickListener(AccountManagerActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		activity.showPhotoPicker();
	}
}
