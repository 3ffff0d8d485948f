/*
 * A Gson type token for a list of MyAccountBean, paired with the account callback that was passed
 * in at construction.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.mnbean.MyAccountBean;

import java.util.List;

/**
 * Keeps the activity's AccountCallback so results can be routed back to it.
 */
class MyAccountTypeToken extends com.google.gson.reflect.TypeToken<List<MyAccountBean>> {

    final MyAccountActivity.AccountCallback activityCallbacks;

    MyAccountTypeToken(MyAccountActivity.AccountCallback activityCallbacks) {
        this.activityCallbacks = activityCallbacks;
    }

}
