/*
 * Registers for the main pager's page events but acts on none of them. Page switching is driven by
 * the bottom radio group.
 */
package cn.dorvivex.shoppingmall.ui;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener
{
	final private MainActivity activity ; 

	MainPageChangeListener(MainActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	@Override
	public void onPageSelected(int arg0)
	{
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}
}
