package cn.dorvivex.shoppingmall.ui.fragment;

import com.e.a.a_2;

class MainStoreAnimatorListener implements a_2.a_3 {
    final MainStoreFragment mainStoreFragment;

    MainStoreAnimatorListener(MainStoreFragment mainstorefragment) {
        mainStoreFragment = mainstorefragment;
    }

    @Override
    public void a(a_2 animator) {
    }

    @Override
    public void b(a_2 animator) {
        // 4 is INVISIBLE: the select area is hidden but still takes up its space in the layout.
        mainStoreFragment.selectAreaView.setVisibility(4);
    }

    @Override
    public void c(a_2 animator) {
    }

    @Override
    public void d(a_2 animator) {
    }
}
