/*
 * A Gson type token for List<StoreBean> holding the MapActivity itself rather than one of its
 * callbacks.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.bean.StoreBean;

import java.util.List;

/**
 * Keeps the map screen so list results can be handed back to it.
 */
class MapStoreListTypeToken extends com.google.gson.reflect.TypeToken<List<StoreBean>> {

    final MapActivity activity;

    MapStoreListTypeToken(MapActivity activity) {
        this.activity = activity;
    }

}
