package cn.dorvivex.shoppingmall.ui.fragment;

import com.nineoldandroids.animation.Animator;

class TranslationAnimatorListener implements Animator.AnimatorListener {
    final MainStoreLayoutListener layoutListener;

    TranslationAnimatorListener(MainStoreLayoutListener mainstorelayoutlistener) {
        layoutListener = mainstorelayoutlistener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The start callback makes the select area VISIBLE (0); the other three callbacks do nothing.
        layoutListener.mainStoreFragment.selectAreaView.setVisibility(0);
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
