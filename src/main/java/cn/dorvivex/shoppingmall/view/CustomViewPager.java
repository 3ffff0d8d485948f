/*
 * A ViewPager whose swiping can be switched off. With pagingEnabled false it neither intercepts
 * nor handles touches, and pages then change only through setCurrentItem.
 */
package cn.dorvivex.shoppingmall.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭滑动翻页的 ViewPager：关闭后只能用 setCurrentItem 切换页面
 */
public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting leaves touches to the views inside the current page, so their taps and
        // scrolls still work.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
