/*
 * Closes the browsing-history screen when its back control is clicked, by finishing the activity.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class HistoryBackClickListener implements View.OnClickListener
{
	final private HistoryActivity activity ;
	
	HistoryBackClickListener(HistoryActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
