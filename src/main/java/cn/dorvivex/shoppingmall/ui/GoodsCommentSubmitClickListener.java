package cn.dorvivex.shoppingmall.ui;

import android.view.View;

/**
 * Submit is routed through the activity's submit method.
 */
class GoodsCommentSubmitClickListener implements View.OnClickListener
{
	final private GoodsCommentActivity activity ;

	GoodsCommentSubmitClickListener(GoodsCommentActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		activity.submit();
	}
}
