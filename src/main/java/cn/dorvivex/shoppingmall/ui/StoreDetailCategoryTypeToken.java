/*
 * Gson type token for a store category response that keeps List<StoreDetailCategoryBean> at
 * runtime, bound to the CategoryCallback given at construction.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.bean.StoreDetailCategoryBean;

import java.util.List;

// Captures the generic type List<StoreDetailCategoryBean> for the response.
class StoreDetailCategoryTypeToken extends com.google.gson.reflect.TypeToken<List<StoreDetailCategoryBean>> {
    final StoreDetailCategoryActivity.CategoryCallback callback;

    StoreDetailCategoryTypeToken(StoreDetailCategoryActivity.CategoryCallback callback) {
        this.callback = callback;
    }
}
