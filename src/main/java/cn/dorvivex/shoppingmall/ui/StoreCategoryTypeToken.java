/*
 * Captures List<HomeBean.Category> as a Gson type for parsing store categories. The activity
 * reference is only held.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.bean.HomeBean;

import java.util.List;

class StoreCategoryTypeToken extends com.google.gson.reflect.TypeToken<List<HomeBean.Category>> {

    final StoreCategoryActivity activity;

    StoreCategoryTypeToken(final StoreCategoryActivity activity) {
        this.activity = activity;
    }

}
