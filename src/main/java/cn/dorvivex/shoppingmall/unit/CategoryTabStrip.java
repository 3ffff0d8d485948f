/*
 * Builds one text tab per pager page in a horizontally scrolling row. Clicking a tab sets the
 * pager's page, and the pager's page-selected events recolour the tabs and scroll the chosen one
 * to the middle. setViewPager needs a pager that already has its adapter, and it installs its own
 * page-change listener on that pager.
 */
package cn.dorvivex.shoppingmall.unit;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分类标签条：每页一个标签（标题来自 adapter.getPageTitle），点击标签翻页，翻页时高亮当前标签
 */
public class CategoryTabStrip extends HorizontalScrollView {

    private static final int COLOR_SELECTED = Color.rgb(0xe4, 0x39, 0x3c);
    private static final int COLOR_NORMAL = Color.rgb(0x33, 0x33, 0x33);

    private final LinearLayout tabsContainer;
    private ViewPager pager;

    public CategoryTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        // The row is the scroll view's only child and wraps its width, so it can grow wider than
        // the strip and be scrolled.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Clearing first lets setViewPager be called again, for example after the page count
        // changes, without duplicating tabs.
        tabsContainer.removeAllViews();
        int padding = (int) DensityUtil.dpToPx(12, getContext());
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // Copied into a final local so each click listener keeps its own page index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CategoryTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Colours the tabs once for the page already showing, because no page-selected event
        // arrives for it.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // getChildAt returns null for a position with no tab, and then the strip does not scroll.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab. For example, a strip 360 wide and a tab at left 500 with width 100
            // scroll to 500 - (360 - 100) / 2 = 370.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
