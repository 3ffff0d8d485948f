/*
 * Pages forward on a timer using a Handler made on the constructing thread. startAutoScroll
 * schedules scrollTask, which moves to the next page, wraps from the last page to the first, then
 * schedules itself again. This repeats until stopAutoScroll removes it.
 */
package cn.dorvivex.shoppingmall.unit;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动轮播的 ViewPager：startAutoScroll 之后每隔几秒翻到下一页，最后一页之后回到第一页
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Delay in milliseconds passed to postDelayed, so the page turns once every four seconds.
     */
    private static final long INTERVAL = 4000;

    private final Handler handler = new Handler();
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // With no adapter, or a single page, there is nowhere to turn to, but the task still
            // schedules itself below and keeps checking.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next < getAdapter().getCount() ? next : 0, true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Removing any pending run first keeps repeated starts from stacking several timers that
        // would turn pages faster.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, INTERVAL);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollTask);
    }
}
