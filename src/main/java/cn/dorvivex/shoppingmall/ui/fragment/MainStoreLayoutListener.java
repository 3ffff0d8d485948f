/*
 * Runs after the select panel's left list is laid out, sizes the right list and starts the panel's
 * opening animations. It unregisters itself first, reads the measured size and, for regions only,
 * gives the right list the same height. It then slides the left list down from one full height
 * above its place while the background and right list fade in. TranslationAnimatorListener is
 * attached to the slide.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.dorvivex.shoppingmall.adapter.HomeStoreRegionAdapter;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.nineoldandroids.animation.ObjectAnimator;

class MainStoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainStoreFragment mainStoreFragment;

    MainStoreLayoutListener(MainStoreFragment mainstorefragment) {
        mainStoreFragment = mainstorefragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this run for a single layout pass, so later layouts do
        // not restart the animation.
        mainStoreFragment.leftList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Measured sizes are valid only after layout, which is why they are read here rather than
        // when the panel opens.
        int height = mainStoreFragment.leftList.getHeight();
        int width = mainStoreFragment.leftList.getWidth();
        Logger.info("height: " + height);
        Logger.info("width: " + width);
        // Only regions have a second level. The right list then takes the left list's height and
        // becomes visible; otherwise it is gone.
        if (mainStoreFragment.leftList.getAdapter() instanceof HomeStoreRegionAdapter) {
            ViewGroup.LayoutParams layoutparams = mainStoreFragment.rightList.getLayoutParams();
            layoutparams.height = height;
            mainStoreFragment.rightList.setLayoutParams(layoutparams);
            mainStoreFragment.rightList.setVisibility(View.VISIBLE);
        } else{
            mainStoreFragment.rightList.setVisibility(View.GONE);
        }
        // For example, a 600 px tall list starts at translationY -600 and moves to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mainStoreFragment.leftList, "translationY", -mainStoreFragment.leftList.getHeight(), 0.0F);
        animator.addListener(new TranslationAnimatorListener(this));
        ObjectAnimator.ofFloat(mainStoreFragment.backgroundView, "alpha", 0.0F, 1.0F).start();
        ObjectAnimator.ofFloat(mainStoreFragment.rightList, "alpha", 0.0F, 1.0F).start();
        animator.start();
    }
}
