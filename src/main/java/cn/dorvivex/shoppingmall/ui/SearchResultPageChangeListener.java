/*
 * Keeps the search result title in step with the pager. Page 0 shows the goods-search title and
 * page 1 the shop-search title, while other pages and the scroll callbacks leave the title
 * unchanged.
 */
package cn.dorvivex.shoppingmall.ui;

import android.support.v4.view.ViewPager;

class SearchResultPageChangeListener implements ViewPager.OnPageChangeListener {

    final SearchResultActivity activity;

    SearchResultPageChangeListener(final SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // 显示相应标题
        if (position == 0) {
            activity.setHeadTitle("搜索商品");
        }
        if (position == 1) {
            activity.setHeadTitle("搜索商家");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
