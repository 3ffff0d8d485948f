/*
 * Tells taps from swipes on the store detail banner and opens the tapped promotion's goods detail.
 * On touch down it records x and sets the activity's bannerPaused flag. On touch up, a horizontal
 * move under touchSlop counts as a tap, and the current pager item's goods_id is sent on. After
 * that the coordinates reset and bannerPaused is cleared.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class StoreDetailPhotoTouchListener implements View.OnTouchListener {

    final StoreDetailActivity activity;

    // 触摸点击时的X坐标
    float downX;
    // 抬起时的X坐标
    float upX;
    // 视为点击的最大横向移动距离
    float touchSlop;

    StoreDetailPhotoTouchListener(final StoreDetailActivity activity) {
        this.activity = activity;
        downX = 0;
        upX = 0;
        // touchSlop is in the same pixel units as MotionEvent.getX. For example, down at 100 and
        // up at 103 is a tap, while up at 110 is a swipe.
        touchSlop = 5;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 取出横坐标
                downX = event.getX();
                activity.bannerPaused = true;
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                // 横向移动距离小于阈值，视为点击
                if (Math.abs(downX - upX) < touchSlop) {
                    Intent intent = new Intent(activity.context,
                            GoodsDetailActivity.class);
                    intent.putExtra("extras_goods_id", activity.bannerAdapter.ads.get(activity.promoteViewPager.getCurrentItem()).goods_id);
                    activity.startActivity(intent);
                }
                // 还原
                downX = 0;
                upX = 0;
                activity.bannerPaused = false;
                break;
        }
        // Returning false leaves the event to the view's own touch handling, so paging still
        // works.
        return false;
    }

}
