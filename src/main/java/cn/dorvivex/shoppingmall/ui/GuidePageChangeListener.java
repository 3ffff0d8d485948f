/*
 * Watches page changes on the first-launch guide pager. Only selection is examined: the page index
 * is compared with the last guide image.
 */
package cn.dorvivex.shoppingmall.ui;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener
{
	final private FirstLoadingGuideActivity activity ;

	GuidePageChangeListener(FirstLoadingGuideActivity activity)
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
		// With four guide images the last index is 3, so only selecting that page matches.
		if (arg0 == activity.guideImages.length - 1)
		{
			
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}
}
