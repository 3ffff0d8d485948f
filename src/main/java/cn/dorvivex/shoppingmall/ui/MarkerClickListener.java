/*
 * Shows a store's details when its marker is tapped: the store is parsed from JSON kept in the
 * marker's extra info, the name and rating views are filled, and an info window opens at the
 * marker.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

import cn.dorvivex.shoppingmall.bean.StoreBean;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

    final MapActivity activity;

    MarkerClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Each marker must carry a Bundle whose "data" string holds StoreBean JSON.
        StoreBean bean = gson.fromJson(marker.getExtraInfo().getString("data"), StoreBean.class);
        Logger.debug("bean.store_name:" + bean.store_name);
        activity.nameView.setText(bean.store_name);
        activity.nameView.setVisibility(View.VISIBLE);
        activity.ratingBar.setRating(bean.praise_rate_int);
        InfoWindowClickListener listener = new InfoWindowClickListener(this, bean);
        final LatLng ll = marker.getPosition();
        // fromView captures popupView as it is at this moment.
        activity.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(activity.popupView), ll, -72, listener);
        activity.baiduMap.showInfoWindow(activity.infoWindow);
        // Returning true consumes the tap.
        return true;
    }
}
