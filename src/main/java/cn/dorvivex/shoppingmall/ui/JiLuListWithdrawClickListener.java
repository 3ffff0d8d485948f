/*
 * Opens HongBaoTiXianActivity from the record list with a plain start, so no result comes back to
 * this screen.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;

class JiLuListWithdrawClickListener implements View.OnClickListener
{
	final private JiLuListActivity activity ;
	
	JiLuListWithdrawClickListener(JiLuListActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity.context, HongBaoTiXianActivity.class)); 
	}
}
