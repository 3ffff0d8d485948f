/*
 * Stand-in for the Baidu Map SDK's BaiduMap (the real SDK, with its tiles and native engine, can't
 * be had here). It holds the map's centre and zoom, its markers, info window and location, has its
 * MapView show them, and calls the listeners when they are tapped.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    final MapView view;
    LatLng target;
    float zoom = 12;
    final List<Marker> markers = new ArrayList<Marker>();
    InfoWindow infoWindow;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    OnMapClickListener mapClickListener;
    OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /** The stand-in draws no tiles, so every map type looks the same. */
    public void setMapType(int mapType) {
    }

    /**
     * Only centre and zoom change here; the real map status also carries rotation and overlook,
     * which this stub cannot set.
     */
    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom > 0) {
            zoom = update.zoom;
        }
        view.refresh();
    }

    /** Moves at once: the stand-in does not animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.refresh();
        return marker;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.refresh();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.refresh();
    }

    /** Removes every marker and the info window. */
    public void clear() {
        markers.clear();
        infoWindow = null;
        view.refresh();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.refresh();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        view.refresh();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
