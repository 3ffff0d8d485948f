package cn.dorvivex.shoppingmall.ui.fragment;

import android.os.CountDownTimer;

class MainHomeAutoScrollTimer extends CountDownTimer {
    final MainHomeFragment fragment;

    MainHomeAutoScrollTimer(MainHomeFragment homefragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = homefragment;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long l) {
        // Skips advancing the banner while a finger is on it; MainHomeTouchListener sets bannerTouched.
        if (!fragment.bannerTouched) {
            fragment.scrollBannerToNext();
        }
    }
}
