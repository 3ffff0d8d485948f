/*
 * A Gson type token for a list of SubordinatesBean that also stores the subordinates callback in a
 * final field set once by the constructor.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.mnbean.SubordinatesBean;

import java.util.List;

/**
 * Keeps the activity's SubordinatesCallback so list results can be routed back to it.
 */
class SubordinatesListTypeToken extends com.google.gson.reflect.TypeToken<List<SubordinatesBean>> {

    final MySubordinatesActivity.SubordinatesCallback activityCallbacks;

    SubordinatesListTypeToken(MySubordinatesActivity.SubordinatesCallback activityCallbacks) {
        this.activityCallbacks = activityCallbacks;
    }

}
