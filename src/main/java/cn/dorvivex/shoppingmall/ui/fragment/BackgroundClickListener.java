/*
 * Forwards a background tap to MainStoreFragment.hideSelectPanel; the tapped view is not used, so
 * any view with this listener closes the panel.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.view.View;

/**
 * A tap on the dimmed background closes the open select panel.
 */
class BackgroundClickListener implements View.OnClickListener {
    final MainStoreFragment mainStoreFragment;

    BackgroundClickListener(MainStoreFragment mainstorefragment) {
        mainStoreFragment = mainstorefragment;
    }

    @Override
    public void onClick(View view) {
        mainStoreFragment.hideSelectPanel();
    }
}
