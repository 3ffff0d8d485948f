/*
 * Captures List<MingPinMenuBean> for Gson through subclassing and carries a final reference to the
 * NewsFragment passed in.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.MingPinMenuBean;

import java.util.List;

/**
 * Typed for a list of MingPinMenuBean; it keeps the news fragment.
 */
class MenuListType extends com.google.gson.reflect.TypeToken<List<MingPinMenuBean>>{

    final NewsFragment fragment;

    MenuListType(NewsFragment newsfragment) {
        fragment = newsfragment;
    }

}
