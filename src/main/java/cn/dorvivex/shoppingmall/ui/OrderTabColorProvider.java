/*
 * Supplies SlidingTabLayout colours for OrderActivity: every tab position gets the same red1
 * indicator, and dividers use the transparent colour so none show.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.view.SlidingTabLayout;

class OrderTabColorProvider implements SlidingTabLayout.TabColorizer {

    final OrderActivity activity;

    OrderTabColorProvider(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getIndicatorColor(int position) {
        return activity.getResources().getColor(R.color.red1);
    }

    @Override
    public int getDividerColor(int position) {
        return activity.getResources().getColor(R.color.transparent);
    }
}
