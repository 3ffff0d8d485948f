/*
 * A Gson type token that captures List<JiFenBean> through subclassing, so the element type
 * survives erasure for parsing.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.JiFenBean;

import java.util.List;

/**
 * Typed for a list of JiFenBean; it keeps the beauty list callback.
 */
class MainBeautyTypeToken extends com.google.gson.reflect.TypeToken<List<JiFenBean>> {
    final MainBeautyFragment.BeautyListCallback handler;

    MainBeautyTypeToken(MainBeautyFragment.BeautyListCallback beautylistcallback) {
        handler = beautylistcallback;
    }
}
