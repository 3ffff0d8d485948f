/*
 * Animator callback that reaches the store fragment through its stored reference and acts only
 * when an animation ends. The start, cancel and repeat callbacks are empty, so only the end
 * callback changes the select area.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class MainStoreAnimatorListener implements Animator.AnimatorListener {
    final MainStoreFragment mainStoreFragment;

    MainStoreAnimatorListener(MainStoreFragment mainstorefragment) {
        mainStoreFragment = mainstorefragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The select area is hidden but still takes up its space in the layout.
        mainStoreFragment.selectAreaView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
