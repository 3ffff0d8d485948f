/*
 * Supplies colors to the sliding tab strip. Every tab position gets the red1 indicator and a
 * transparent divider, both read from the activity's resources.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.view.SlidingTabLayout;

class GoodsDetailMoreTabColorProvider implements SlidingTabLayout.TabColorizer
{
	final private GoodsDetailMoreActivity activity ;

	GoodsDetailMoreTabColorProvider(GoodsDetailMoreActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public int getIndicatorColor(int position)
	{
		return activity.getResources().getColor(R.color.red1);
	}

	@Override
	public int getDividerColor(int position)
	{
		return activity.getResources().getColor(R.color.transparent);
	}
}
