/*
 * Finishes the spec-selection activity only when its exit animation ends, so the animation plays
 * out before the screen closes. Start and repeat events are ignored.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.animation.Animation;

class GoodsTypeSelectExitAnimationListener implements Animation.AnimationListener
{
	final private GoodsTypeSeleteActivity activity ;

	GoodsTypeSelectExitAnimationListener(GoodsTypeSeleteActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}
}
