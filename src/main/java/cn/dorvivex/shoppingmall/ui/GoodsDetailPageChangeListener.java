/*
 * While the detail banner pager is scrolling, stops its parent and grandparent from intercepting
 * touches, so a horizontal swipe stays with the banner.
 */
package cn.dorvivex.shoppingmall.ui;

import android.support.v4.view.ViewPager;

class GoodsDetailPageChangeListener implements ViewPager.OnPageChangeListener
{
	final private GoodsDetailActivity activity ;

	GoodsDetailPageChangeListener(GoodsDetailActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onPageSelected(int position)
	{
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
		// This runs on every scroll callback, so the request is renewed throughout the swipe.
		activity.bannerPager.getParent().requestDisallowInterceptTouchEvent(true);
		activity.bannerPager.getParent().getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}
}
