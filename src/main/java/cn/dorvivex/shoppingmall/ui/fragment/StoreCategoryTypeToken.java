/*
 * Gson type token for List<StoreCategoryBean>; subclassing TypeToken keeps the generic element
 * type available at runtime. The owner field only holds the category callback it was built with.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import cn.dorvivex.shoppingmall.bean.StoreCategoryBean;

import java.util.List;

class StoreCategoryTypeToken extends com.google.gson.reflect.TypeToken<List<StoreCategoryBean>> {
    final MainStoreFragment.CategoryCallback owner;

    StoreCategoryTypeToken(MainStoreFragment.CategoryCallback categorycallback) {
        owner = categorycallback;
    }
}
