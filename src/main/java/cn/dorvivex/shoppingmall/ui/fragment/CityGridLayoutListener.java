/*
 * Runs once after the city grid's next layout: it shows the location panel and starts four
 * animations together, sliding the city label, change button and grid down into place and fading
 * the background in. Waiting for layout matters because getTop and getHeight read 0 before the
 * views are measured.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Shows the city panel once the grid has been laid out with the current city's districts. It runs
 * hideCityGrid's animations in reverse.
 */
class CityGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainHomeFragment fragment;

    CityGridLayoutListener(MainHomeFragment mainHomeFragment) {
        fragment = mainHomeFragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so this runs once per showCityGrid.
        fragment.cityGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.locationPanel.setVisibility(View.VISIBLE);
        // Label and button both start at minus the label's top, e.g. a label at top 120 moves from
        // -120 to 0, so they move as one.
        ObjectAnimator.ofFloat(fragment.currentCityText, "translationY", -fragment.currentCityText.getTop(), 0f).start();
        ObjectAnimator.ofFloat(fragment.changeCityButton, "translationY", -fragment.currentCityText.getTop(), 0f).start();
        ObjectAnimator.ofFloat(fragment.backgroundImage, "alpha", 0f, 1.0f).start();
        ObjectAnimator.ofFloat(fragment.cityGrid, "translationY", -fragment.cityGrid.getHeight(), 0f).start();
    }
}
