/*
 * Keeps the order tabs in step with paging: when a page is selected, the radio button at the same
 * index is checked and styled; scroll callbacks do nothing.
 */
package cn.dorvivex.shoppingmall.ui;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import cn.dorvivex.shoppingmall.R;

class OrderPageChangeListener implements ViewPager.OnPageChangeListener {

    final MnOrderActivity activity;

    OrderPageChangeListener(MnOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Page and tab indices must match, so page 2 styles radioGroup child 2, the third button.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) activity.radioGroup.getChildAt(position)).setChecked(true);
        ((RadioButton) activity.radioGroup.getChildAt(position)).setTextColor(Color.parseColor("#4FD4BC"));
        (( RadioButton)activity.  radioGroup.getChildAt(position)).setBackgroundResource(R.drawable.page);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
