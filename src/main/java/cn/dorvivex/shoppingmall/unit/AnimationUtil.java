/*
 * Cross-fades two views with property animations, hiding the outgoing one at the end.
 */
package cn.dorvivex.shoppingmall.unit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 视图切换动画
 */
public class AnimationUtil {

    /**
     * Fades fadeIn in while fadeOut fades away. fadeOut is then GONE with its alpha restored, so
     * showing it again later makes it visible at once.
     */
    public static void crossFade(final View fadeOut, View fadeIn, int duration) {
        // Alpha goes to 0 before VISIBLE so the view never flashes at full opacity.
        fadeIn.setAlpha(0f);
        fadeIn.setVisibility(View.VISIBLE);
        // setListener(null) clears a listener left on this view's animator from an earlier call
        // where it faded out, which would otherwise hide it when this fade ends.
        fadeIn.animate().alpha(1f).setDuration(duration).setListener(null);
        fadeOut.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fadeOut.setVisibility(View.GONE);
                fadeOut.setAlpha(1f);
            }
        });
    }
}
