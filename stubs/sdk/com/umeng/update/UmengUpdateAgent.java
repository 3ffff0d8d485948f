/*
 * Stand-in for the Umeng update SDK's UmengUpdateAgent (the real SDK and its update server can't
 * be had here). An update check always answers "no update" (status 1), on the main looper as the
 * real check answers later, to the listener set by then. With no update there is never a dialog
 * to pop up or a download to hold back for Wi-Fi.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static final int NO_UPDATE = 1;
    private static UmengUpdateListener listener;

    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(NO_UPDATE, null);
                }
            }
        });
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }
}
