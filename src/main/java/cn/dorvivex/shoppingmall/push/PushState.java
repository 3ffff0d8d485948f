/*
 * Static push state: a callback log and a stored bound flag.
 */
package cn.dorvivex.shoppingmall.push;

import android.content.Context;

import cn.dorvivex.shoppingmall.MyApplication;

/**
 * 推送的绑定状态和回调日志
 */
class PushState {
    /**
     * 每次回调追加一行，空字符串表示还没有日志
     */
    static String logContent = "";

    static void setBound(Context context, boolean bound) {
        // commit() writes synchronously, so the flag is stored before setBound returns.
        MyApplication.getPreferences().edit().putBoolean("push_bound", bound).commit();
    }
}
