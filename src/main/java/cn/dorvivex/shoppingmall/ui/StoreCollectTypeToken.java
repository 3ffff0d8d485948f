/*
 * Captures List<StoreCollectBean> as a Gson type for the collect callback's parsing.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.bean.StoreCollectBean;

import java.util.List;

class StoreCollectTypeToken extends com.google.gson.reflect.TypeToken<List<StoreCollectBean>> {

    final StoreCollectActivity.CollectCallback task;

    StoreCollectTypeToken(final StoreCollectActivity.CollectCallback task) {
        this.task = task;
    }

}
