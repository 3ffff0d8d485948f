/*
 * Stand-in for the Baidu Map SDK's Marker (the real SDK can't be had here): a marker that a
 * BaiduMap holds, made from MarkerOptions.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    final MarkerOptions options;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public Bundle getExtraInfo() {
        return options.extraInfo;
    }

    public LatLng getPosition() {
        return options.position;
    }
}
