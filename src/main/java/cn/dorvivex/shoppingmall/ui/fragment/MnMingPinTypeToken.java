/*
 * A Gson type token for List<MingPinMenuBean>, the same type as MenuListType and
 * MainMenuTypeToken, differing only in carrying a pager adapter and a fragment.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.MingPinMenuBean;

import java.util.List;

/**
 * Holds both the pager adapter and its fragment, fixed at construction, for MingPinMenuBean
 * lists.
 */
class MnMingPinTypeToken extends com.google.gson.reflect.TypeToken<List<MingPinMenuBean>> {
    final MnMingPinFragment.MyPagerAdapter adapter;
    final MnMingPinFragment fragment;

    MnMingPinTypeToken(MnMingPinFragment.MyPagerAdapter mypageradapter, MnMingPinFragment mnmingpinfragment) {
        adapter = mypageradapter;
        fragment = mnmingpinfragment;
    }
}
