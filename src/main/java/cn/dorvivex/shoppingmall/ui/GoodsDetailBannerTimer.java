/*
 * Advances the goods detail banner through the activity's showNextBanner, checking the shared
 * bannerPaused flag each tick.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.CountDownTimer;

/**
 * Auto-advances the banner on each tick while it is not paused.
 */
class GoodsDetailBannerTimer extends CountDownTimer
{
	final private GoodsDetailActivity activity ;

	GoodsDetailBannerTimer(GoodsDetailActivity activity, long millisInFuture, long countDownInterval)
	{
		super(millisInFuture, countDownInterval);
		this.activity = activity ;
	}

	@Override
	public void onTick(long millisUntilFinished)
	{
		// A paused tick is skipped, not queued, so resuming never jumps several banners.
		if (!activity.bannerPaused)
			activity.showNextBanner();
	}

	/**
	 * Nothing happens on finish, so auto-scrolling stops when the timer runs out.
	 */
	@Override
	public void onFinish()
	{
	}
}
