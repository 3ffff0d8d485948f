/*
 * Colors the search result tab strip. Every tab's indicator uses the red1 color resource and every
 * divider uses the transparent one, whatever the position.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.view.SlidingTabLayout;

class SearchResultTabColorProvider implements SlidingTabLayout.TabColorizer {

    final SearchResultActivity activity;

    SearchResultTabColorProvider(final SearchResultActivity activity) {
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
