/*
 * Hides any open store info window when the map itself is tapped; taps on points of interest are
 * left alone.
 */
package cn.dorvivex.shoppingmall.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {

    final MapActivity activity;

    MapClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false reports the tap as not handled here.
        return false;
    }

}
