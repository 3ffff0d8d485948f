/*
 * Keeps a row of tabs in step with a ViewPager. setViewPager inflates one tab per page from the
 * layout given to setCustomTabView and installs PageListener on the pager. As the pager scrolls,
 * PageListener passes the position and fraction to TabStrip, which redraws the indicator between
 * tabs; it also scrolls this view to follow, then forwards each event to the outside listener.
 * setCustomTabView must be called before setViewPager, and nothing is drawn until a TabColorizer
 * is set.
 */
package cn.dorvivex.shoppingmall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标签栏：每页一个标签（setCustomTabView 指定的布局），
 * 当前页下方画指示条，标签之间画分隔线，颜色由 TabColorizer 提供
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Supplies colours by tab position. The indicator colour is asked for the position the pager
     * reports, and the divider colour for each tab that has another tab after it.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    /**
     * Layout inflated for every tab. It must contain a TextView with id tabViewTextViewId, which
     * receives the page title.
     */
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private ViewPager viewPager;
    /**
     * Outside listener that gets every pager event after this layout has handled it; it may stay
     * null.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private final TabStrip tabStrip;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Filling the viewport stretches the strip to the visible width, so the weighted tabs
        // share that width when they fit.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        this.tabViewLayoutId = layoutResId;
        this.tabViewTextViewId = textViewId;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.colorizer = tabColorizer;
        // Redraws at once with the new colours.
        tabStrip.invalidate();
    }

    /**
     * The pager's page changes reach this listener through the tab layout, which listens itself.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        tabStrip.removeAllViews();
        // Replaces any listener already on the pager, so other code must listen through
        // setOnPageChangeListener instead.
        viewPager.setOnPageChangeListener(new PageListener());
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            ((TextView) tabView.findViewById(tabViewTextViewId)).setText(adapter.getPageTitle(i));
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip equally. For example, 4 tabs on a 360 px
            // strip get 90 px each.
            tabStrip.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Puts the indicator under the page already showing, with a zero swipe fraction.
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabStrip.onPageScrolled(position, positionOffset);
            View tab = tabStrip.getChildAt(position);
            if (tab != null) {
                // Scrolls so the tab's left edge, moved by the swipe fraction of its width, sits
                // at the left. For example, a tab at left 180 and width 90, halfway through a
                // swipe, gives 225. HorizontalScrollView limits this to its scroll range, so tabs
                // that all fit never move.
                scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()), 0);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Resets the fraction to 0 so the indicator lands exactly under the selected tab.
            tabStrip.onPageScrolled(position, 0);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * Holds the tab views and draws the indicator under the selected one, sliding it toward the
     * next tab while the pager scrolls.
     */
    private static class TabStrip extends LinearLayout {
        /**
         * Set by setCustomTabColorizer; while it is null, onDraw draws nothing.
         */
        TabColorizer colorizer;
        private int selectedPosition;
        private float selectionOffset;
        private final Paint paint = new Paint();
        private final int indicatorHeight;
        private final int dividerWidth;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default, so without this the indicator and dividers
            // would never appear.
            setWillNotDraw(false);
            float density = getResources().getDisplayMetrics().density;
            // 2 dp tall, for example 6 px at density 3.
            indicatorHeight = (int) (2 * density);
            // At least 1 px, because on a density below 1 the cast alone would give 0.
            dividerWidth = Math.max(1, (int) density);
        }

        void onPageScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (colorizer == null || getChildCount() == 0) {
                return;
            }
            int height = getHeight();
            // Draws a divider at the right edge of every tab but the last, over the middle half of
            // the height. At height 48 it runs from 12 to 36.
            for (int i = 0; i < getChildCount() - 1; i++) {
                View child = getChildAt(i);
                paint.setColor(colorizer.getDividerColor(i));
                canvas.drawRect(child.getRight() - dividerWidth, height / 4, child.getRight(), height * 3 / 4, paint);
            }
            // Clamping keeps a position past the last tab from reading a child that does not
            // exist.
            View selected = getChildAt(Math.min(selectedPosition, getChildCount() - 1));
            int left = selected.getLeft();
            int right = selected.getRight();
            // Moves both edges toward the next tab. With left 0 and right 90, a next tab spanning
            // 90 to 180, and offset 0.5, the indicator spans 45 to 135.
            if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
                View next = getChildAt(selectedPosition + 1);
                left = (int) (left + selectionOffset * (next.getLeft() - left));
                right = (int) (right + selectionOffset * (next.getRight() - right));
            }
            paint.setColor(colorizer.getIndicatorColor(selectedPosition));
            canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        }
    }
}
