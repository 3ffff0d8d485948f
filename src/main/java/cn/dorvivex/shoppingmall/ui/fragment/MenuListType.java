package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.MingPinmMenuBean;

import java.util.List;

/**
 * Typed for a list of MingPinmMenuBean; it keeps the news fragment.
 */
class MenuListType extends com.google.gson.reflect.TypeToken<List<MingPinmMenuBean>>{

    final NewsFragment fragment;

    MenuListType(NewsFragment newsfragment) {
        fragment = newsfragment;
    }

}
