/*
 * Routes clicks on the cart's edit control to the held fragment's toggleEditMode; the clicked view
 * is unused.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.view.View;

class MnShoppingCarEditListener implements View.OnClickListener {
    final MnShoppingCarFragment fragment;

    MnShoppingCarEditListener(MnShoppingCarFragment mnshoppingcarfragment) {
        fragment = mnshoppingcarfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleEditMode();
    }
}
