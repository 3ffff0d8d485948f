/*
 * Writes debug and info messages to Android's log under one fixed tag; log and debug both write at
 * debug level.
 */
package cn.dorvivex.shoppingmall.unit;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

    private static final String TAG = "shoppingmall";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
