/*
 * A Gson type token for List<MessageBean> that also keeps the MessageCallback passed to its
 * constructor in a final field.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.bean.MessageBean;

import java.util.List;

/**
 * Keeps the activity's MessageCallback so results can be routed back to it.
 */
class MyMessageTypeToken extends com.google.gson.reflect.TypeToken<List<MessageBean>> {

    final MyMessageActivity.MessageCallback activityCallbacks;

    MyMessageTypeToken(MyMessageActivity.MessageCallback activityCallbacks) {
        this.activityCallbacks = activityCallbacks;
    }

}
