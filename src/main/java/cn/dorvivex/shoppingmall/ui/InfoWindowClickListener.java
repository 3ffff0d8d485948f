/*
 * Opens StoreDetailActivity for the store whose info window was tapped, reaching the map activity
 * through the MarkerClickListener that made the window.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;

import cn.dorvivex.shoppingmall.bean.StoreBean;

import com.baidu.mapapi.map.InfoWindow;

class InfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
    final MarkerClickListener holder;
    final StoreBean storeBean;

    InfoWindowClickListener(MarkerClickListener holder, StoreBean storeBean) {
        this.holder = holder;
        this.storeBean = storeBean;
    }

    @Override
    public void onInfoWindowClick() {
        Intent intent = new Intent(holder.activity.context, StoreDetailActivity.class);
        intent.putExtra("extras_store_id", storeBean.store_id);
        holder.activity.startActivity(intent);
        // The window is hidden after the launch, so the map shows no popup on return.
        holder.activity.baiduMap.hideInfoWindow();
    }
}
