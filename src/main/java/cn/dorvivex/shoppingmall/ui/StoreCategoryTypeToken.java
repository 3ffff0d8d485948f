package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.bean.HomeBean;

import java.util.List;

class StoreCategoryTypeToken extends com.b.b.c.a_2<List<HomeBean.Category>> {

    final StoreCategoryActivity activity;

    /**
     * Holds the activity it serves and adds no behavior of its own.
     */
    StoreCategoryTypeToken(final StoreCategoryActivity activity) {
        this.activity = activity;
    }

}
