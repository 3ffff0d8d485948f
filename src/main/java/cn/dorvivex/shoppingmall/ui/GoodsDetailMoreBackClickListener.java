/*
 * Closes the detail-more screen when its back control is clicked, by finishing the activity held
 * here.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class GoodsDetailMoreBackClickListener implements View.OnClickListener
{
	final private GoodsDetailMoreActivity activity ;
	
	GoodsDetailMoreBackClickListener(GoodsDetailMoreActivity activity)
	{
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
