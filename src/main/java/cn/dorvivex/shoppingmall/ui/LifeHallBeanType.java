/*
 * A fastjson TypeReference for one LifeHallBean, not a list, that also carries the callback given
 * at construction.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.mnbean.LifeHallBean;

/**
 * Keeps the activity's LoadLifeHallCallback so results can be routed back to it.
 */
class LifeHallBeanType extends com.alibaba.fastjson.TypeReference<LifeHallBean> {
    final MnLifeHallActivity.LoadLifeHallCallback activityCallbacks;

    LifeHallBeanType(MnLifeHallActivity.LoadLifeHallCallback activityCallbacks) {
        this.activityCallbacks = activityCallbacks;
    }
}
