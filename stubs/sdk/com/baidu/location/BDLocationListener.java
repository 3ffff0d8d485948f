/*
 * Stand-in for the Baidu Location SDK's BDLocationListener (the real SDK can't be had here).
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
