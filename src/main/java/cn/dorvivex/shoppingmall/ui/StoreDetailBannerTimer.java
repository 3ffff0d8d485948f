/*
 * Rotates the store detail banner through the activity's scrollToNextBanner, reading the
 * activity's shared bannerPaused flag on every tick.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.CountDownTimer;

class StoreDetailBannerTimer extends CountDownTimer {

    final StoreDetailActivity activity;

    StoreDetailBannerTimer(final StoreDetailActivity activity, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Each tick moves on one banner unless a finger is down. onFinish does nothing, so rotation
     * stops when the timer ends.
     */
    @Override
    public void onTick(long l) {
        // A paused tick is dropped, so rotation resumes one step at a time.
        if (!activity.bannerPaused) {
            activity.scrollToNextBanner();
        }
    }

    @Override
    public void onFinish() {

    }

}
