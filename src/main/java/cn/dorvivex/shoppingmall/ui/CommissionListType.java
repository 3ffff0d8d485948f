package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.bean.BeanYueBean;

import java.util.List;

/**
 * The concrete type argument keeps List<BeanYueBean> readable at runtime through the generic
 * superclass.
 */
class CommissionListType extends com.b.b.c.a_2<List<BeanYueBean>> {

    final CommissionDetailsActivity.LoadCallback callback;

    CommissionListType(CommissionDetailsActivity.LoadCallback loadCallback) {
        callback = loadCallback;
    }
}
