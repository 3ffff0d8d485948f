/*
 * Subclasses Gson's TypeToken so getType() yields List<BeanYueBean>, keeping the element type for
 * deserializing a JSON array.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.bean.BeanYueBean;

import java.util.List;

class CommissionListType extends com.google.gson.reflect.TypeToken<List<BeanYueBean>> {

    final CommissionDetailsActivity.LoadCallback callback;

    CommissionListType(CommissionDetailsActivity.LoadCallback loadCallback) {
        callback = loadCallback;
    }
}
