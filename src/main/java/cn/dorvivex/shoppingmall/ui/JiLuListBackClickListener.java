/*
 * Closes the record list screen when its back control is clicked, by finishing the activity.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class JiLuListBackClickListener implements View.OnClickListener
{
	final private JiLuListActivity activity ;

	JiLuListBackClickListener(JiLuListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
