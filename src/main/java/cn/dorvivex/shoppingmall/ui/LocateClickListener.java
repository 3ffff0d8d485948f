/*
 * Recentres the map on the user's current position when the control is clicked.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class LocateClickListener implements View.OnClickListener {

    final MapActivity activity;

    LocateClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While currentLatLng is null the click does nothing; newLatLng moves only the centre and
        // keeps the zoom.
        if (activity.currentLatLng != null) {
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(activity.currentLatLng);
            activity.baiduMap.animateMapStatus(msu);
        }
    }
}
