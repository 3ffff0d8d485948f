/*
 * Tells a tap on the home banner from a swipe and pauses auto-scroll while the banner is touched.
 * A down records x and sets bannerTouched. An up clears it and, on a short move, opens the current
 * banner's goods or store.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;
import cn.dorvivex.shoppingmall.ui.StoreDetailActivity;

class MainHomeTouchListener implements View.OnTouchListener {
    /**
     * Horizontal distance in pixels below which a down and up pair counts as a tap.
     */
    float clickThreshold;
    float downX;
    final MainHomeFragment fragment;
    float upX;

    MainHomeTouchListener(MainHomeFragment homefragment) {
        fragment = homefragment;
        downX = 0.0F;
        upX = 0.0F;
        clickThreshold = 5F;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {

        case MotionEvent.ACTION_DOWN:
            downX = motionevent.getX();
            // While a finger is down, bannerTouched stays true, so the auto-scroll timer skips its ticks.
            fragment.bannerTouched = true;
            break;

        case MotionEvent.ACTION_UP:
            upX = motionevent.getX();
            // Only x is compared. Down at 100 and up at 103 gives 3, under 5, so it is a tap; up
            // at 110 gives 10, a swipe.
            if (Math.abs(downX - upX) < clickThreshold) {
                int i = fragment.homeData.banner.get(fragment.bannerPager.getCurrentItem()).goods_id;
                int j = fragment.homeData.banner.get(fragment.bannerPager.getCurrentItem()).store_id;
                // A positive goods id wins over the store id. If neither is above zero, the tap
                // opens nothing.
                if (i > 0) {
                    Intent intent2 = new Intent(fragment.getActivity(), GoodsDetailActivity.class);
                    intent2.putExtra("extras_goods_id", i);
                    fragment.startActivity(intent2);
                } else if (j > 0) {
                    Intent intent = new Intent(fragment.getActivity(), StoreDetailActivity.class);
                    intent.putExtra("extras_store_id", j);
                    fragment.startActivity(intent);
                }
            }
            downX = 0.0F;
            upX = 0.0F;
            fragment.bannerTouched = false;
            break;

        case MotionEvent.ACTION_CANCEL: // e.g. a parent took the gesture over
            fragment.bannerTouched = false;
            break;

        }
        // Returning false leaves the event unconsumed, so the ViewPager still receives it and can
        // swipe.
        return false;
    }

}
