/*
 * Listener that MainStoreLayoutListener attaches to the left list's slide-in animation. It reaches
 * the store fragment through that listener's mainStoreFragment field. Because the select area is
 * shown only when the slide starts, it appears together with the motion rather than before it.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class TranslationAnimatorListener implements Animator.AnimatorListener {
    final MainStoreLayoutListener layoutListener;

    TranslationAnimatorListener(MainStoreLayoutListener mainstorelayoutlistener) {
        layoutListener = mainstorelayoutlistener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The start callback makes the select area visible; the other three callbacks do nothing.
        layoutListener.mainStoreFragment.selectAreaView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
