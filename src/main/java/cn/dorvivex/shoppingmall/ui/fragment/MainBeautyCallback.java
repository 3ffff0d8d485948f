package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.mnbean.JiFenBean;

import java.util.List;

/**
 * Typed for a list of JiFenBean; it keeps the beauty list callback.
 */
class MainBeautyCallback extends com.google.gson.reflect.TypeToken<List<JiFenBean>> {
    final MainBeautyFragment.BeautyListCallback handler;

    MainBeautyCallback(MainBeautyFragment.BeautyListCallback beautylistcallback) {
        handler = beautylistcallback;
    }
}
