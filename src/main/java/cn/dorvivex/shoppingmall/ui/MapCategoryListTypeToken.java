/*
 * A Gson type token describing List<HomeBean.Category> that also carries a fixed reference to the
 * MapActivity it was built with.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.bean.HomeBean;

import java.util.List;

/**
 * Keeps the map screen so category results can be handed back to it.
 */
class MapCategoryListTypeToken extends com.google.gson.reflect.TypeToken<List<HomeBean.Category>> {

    final MapActivity activity;

    MapCategoryListTypeToken(MapActivity activity) {
        this.activity = activity;
    }

}
