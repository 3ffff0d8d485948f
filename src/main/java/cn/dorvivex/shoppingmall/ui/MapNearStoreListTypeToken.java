/*
 * A Gson type token for a list of StoreBean, the same element type as MapStoreListTypeToken, but
 * holding a callback instead of the activity.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.bean.StoreBean;

import java.util.List;

/**
 * Keeps the activity's StoreListCallback so results can be routed back to it.
 */
class MapNearStoreListTypeToken extends com.google.gson.reflect.TypeToken<List<StoreBean>> {

    final MapActivity.StoreListCallback activityCallbacks;

    MapNearStoreListTypeToken(MapActivity.StoreListCallback activityCallbacks) {
        this.activityCallbacks = activityCallbacks;
    }

}
