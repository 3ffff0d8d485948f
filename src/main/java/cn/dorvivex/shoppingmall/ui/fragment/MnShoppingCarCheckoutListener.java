package cn.dorvivex.shoppingmall.ui.fragment;

import android.view.View;

class MnShoppingCarCheckoutListener implements View.OnClickListener {
    final MnShoppingCarFragment fragment;

    MnShoppingCarCheckoutListener(MnShoppingCarFragment mnshoppingcarfragment) {
        fragment = mnshoppingcarfragment;
    }

    @Override
    public void onClick(View view) {
        // Despite the class name, this only toggles the cart's edit mode.
        fragment.toggleEditMode();
    }
}
