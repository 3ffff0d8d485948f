package cn.dorvivex.shoppingmall.ui.fragment;

import com.e.a.a_2;

class TranslationAnimatorListener implements a_2.a_3 {
    final MainStoreLayoutListener layoutListener;

    TranslationAnimatorListener(MainStoreLayoutListener mainstorelayoutlistener) {
        layoutListener = mainstorelayoutlistener;
    }

    @Override
    public void a(a_2 animator) {
        // Callback a makes the select area VISIBLE (0); the other three callbacks do nothing.
        layoutListener.mainStoreFragment.selectAreaView.setVisibility(0);
    }

    @Override
    public void b(a_2 animator) {
    }

    @Override
    public void c(a_2 animator) {
    }

    @Override
    public void d(a_2 animator) {
    }
}
