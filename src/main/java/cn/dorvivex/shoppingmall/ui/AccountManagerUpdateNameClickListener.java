/*
 * Opens the account-name editing screen and passes it the username currently shown on the account
 * screen, trimmed, under the "name" extra.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;

class AccountManagerUpdateNameClickListener implements View.OnClickListener
{
	final private AccountManagerActivity activity ;

	AccountManagerUpdateNameClickListener(AccountManagerActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity.context, UpdataAccNameActivity.class);
		// The text comes from the static username view on AccountManagerActivity, so what is on
		// screen is sent, not a stored value.
		intent.putExtra("name", AccountManagerActivity.usernameView.getText().toString().trim());
		activity.startActivity(intent);
	}
}
