/*
 * Stand-in for the Umeng update SDK's UmengUpdateListener (the real SDK can't be had here).
 * Status 0 is an update, 1 no update, 2 no Wi-Fi, 3 a time-out.
 */
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
