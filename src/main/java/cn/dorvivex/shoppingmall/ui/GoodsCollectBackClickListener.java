/*
 * Closes the collected-goods screen when its back control is clicked, by finishing the activity
 * given to the constructor.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class GoodsCollectBackClickListener implements View.OnClickListener
{
	final private GoodsCollectActivity activity ;

	GoodsCollectBackClickListener(GoodsCollectActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
