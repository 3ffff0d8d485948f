/*
 * Closes the promotion list screen when its back control is clicked, by finishing the activity
 * passed in.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class GoodsPromotListBackClickListener implements View.OnClickListener
{
	final private GoodsPromotListActivity activity ;

	GoodsPromotListBackClickListener(GoodsPromotListActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
