/*
 * Closes the goods comment screen when its back control is clicked, by finishing the activity
 * passed in.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class GoodsCommentBackClickListener implements View.OnClickListener
{
	final private GoodsCommentActivity activity ;
	
	GoodsCommentBackClickListener(GoodsCommentActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
