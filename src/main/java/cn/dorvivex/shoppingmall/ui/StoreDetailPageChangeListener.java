/*
 * Stops outer containers from taking the promo pager's swipes. On every scroll callback, the
 * pager's parent and grandparent are asked not to intercept touch events.
 */
package cn.dorvivex.shoppingmall.ui;

import android.support.v4.view.ViewPager;

class StoreDetailPageChangeListener implements ViewPager.OnPageChangeListener {

    final StoreDetailActivity activity;

    StoreDetailPageChangeListener(final StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        activity.promoteViewPager.getParent().requestDisallowInterceptTouchEvent(true);
        activity.promoteViewPager.getParent().getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onPageSelected(int i) {
    }

}
