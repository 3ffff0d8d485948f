/*
 * Maps the checked bottom radio button to a main pager page, 0 to 3 in button order, and switches
 * pages without a scroll animation.
 */
package cn.dorvivex.shoppingmall.ui;

import android.widget.RadioGroup;

import cn.dorvivex.shoppingmall.unit.Logger;

class MainTabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener
{
	final private MainActivity activity ;
	
	MainTabCheckedChangeListener(MainActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int i)
	{
		Logger.log("i:"+i);
		// An id that matches none of the four buttons leaves position at 0, which selects the
		// first page.
		int position = 0;
		if (i == activity.radioButton0.getId())
			position = 0;
		else if (i == activity.radioButton1.getId())
			position = 1;
		else if (i == activity.radioButton2.getId())
			position = 2;
		else if (i == activity.radioButton3.getId())
			position = 3;
		activity.viewPager.setCurrentItem(position, false);
	}
}
