/*
 * Stand-in for the Baidu Map SDK's MapStatusUpdate (the real SDK can't be had here): a change of
 * the map's centre or of its zoom level, made by MapStatusUpdateFactory.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
