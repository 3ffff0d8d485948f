/*
 * Maps the checked order tab to a ViewPager page: menu1 to menu5 select pages 0 to 4, and the
 * chosen tab gets the highlight colour and page background.
 */
package cn.dorvivex.shoppingmall.ui;

import android.graphics.Color;
import android.widget.RadioGroup;

import cn.dorvivex.shoppingmall.R;

class OrderTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final MnOrderActivity activity;

    OrderTabCheckedListener(MnOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Ids other than menu1 to menu5 match no case and change nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // In every case resetTabButtons runs before the tab is styled, as it resets the tab colours.
        switch (checkedId) {

            // Checking menu1 highlights tabButton1 and shows page 0.
            case R.id.menu1:
                activity.resetTabButtons();
                activity.tabButton1.setTextColor(Color.parseColor("#4FD4BC"));
                activity.tabButton1.setBackgroundResource(R.drawable.page);
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.menu2:
                activity.resetTabButtons();
                activity.tabButton2.setTextColor(Color.parseColor("#4FD4BC"));
                activity.tabButton2.setBackgroundResource(R.drawable.page);
                activity.viewPager.setCurrentItem(1);
                break;
            // The page index is one less than the menu number, so menu3 shows page 2.
            case R.id.menu3:
                activity.resetTabButtons();
                activity.tabButton3.setTextColor(Color.parseColor("#4FD4BC"));
                activity.tabButton3.setBackgroundResource(R.drawable.page);
                activity.viewPager.setCurrentItem(2);
                break;
            // menu4 highlights tabButton4 and moves the pager to page 3.
            case R.id.menu4:
                activity.resetTabButtons();
                activity.tabButton4.setTextColor(Color.parseColor("#4FD4BC"));
                activity.tabButton4.setBackgroundResource(R.drawable.page);
                activity.viewPager.setCurrentItem(3);
                break;
            // menu5 is the last tab and selects page 4.
            case R.id.menu5:
                activity.resetTabButtons();
                activity.tabButton5.setTextColor(Color.parseColor("#4FD4BC"));
                activity.tabButton5.setBackgroundResource(R.drawable.page);
                activity.viewPager.setCurrentItem(4);
                break;


        }

    }
}
