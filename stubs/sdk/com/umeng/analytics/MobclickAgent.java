/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (the real SDK and its statistics server
 * can't be had here). Nothing is collected, so every call does nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
