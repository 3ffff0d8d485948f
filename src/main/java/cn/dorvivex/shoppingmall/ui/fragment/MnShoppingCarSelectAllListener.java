/*
 * Handles the shopping cart's select-all control by calling the fragment class's toggleAllItems on
 * each click.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.view.View;

class MnShoppingCarSelectAllListener implements View.OnClickListener {
    final MnShoppingCarFragment fragment;

    MnShoppingCarSelectAllListener(MnShoppingCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A static call, so it does not go through the held fragment instance.
        MnShoppingCarFragment.toggleAllItems();
    }
}
