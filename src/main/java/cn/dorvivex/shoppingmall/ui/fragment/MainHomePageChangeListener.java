/*
 * Only onPageScrolled acts. While the banner pager scrolls, it stops the pager's parent and
 * grandparent from intercepting touch, so the swipe stays with the pager.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.support.v4.view.ViewPager;

class MainHomePageChangeListener implements ViewPager.OnPageChangeListener {
    final MainHomeFragment fragment;

    MainHomePageChangeListener(MainHomeFragment homefragment) {
        fragment = homefragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
        fragment.bannerPager.getParent().requestDisallowInterceptTouchEvent(true);
        fragment.bannerPager.getParent().getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onPageSelected(int i) {
    }
}
