/*
 * Waits for an animator to end and then makes the home fragment's location panel invisible; start,
 * cancel and repeat do nothing here.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class CityGridAnimatorListener implements Animator.AnimatorListener {
    final MainHomeFragment fragment;

    CityGridAnimatorListener(MainHomeFragment mainHomeFragment) {
        fragment = mainHomeFragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The panel stays in layout, so the grid keeps its height for the next showCityGrid.
        fragment.locationPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
