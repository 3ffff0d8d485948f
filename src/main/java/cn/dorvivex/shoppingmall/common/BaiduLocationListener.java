/*
 * Handles a fix from the LocationClient it was given. It stores the province, city, district, a
 * label of city plus district joined with no separator, and the coordinates through
 * LocationHelper. Then it stops that same client before broadcasting the change.
 */
package cn.dorvivex.shoppingmall.common;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 收到第一次定位结果后保存位置、停止定位并发送位置改变通知
 */
class BaiduLocationListener implements BDLocationListener {
    private LocationClient client;
    private Context context;

    BaiduLocationListener(LocationClient client, Context context) {
        this.client = client;
        this.context = context;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        LocationHelper.saveLocation(location.getProvince(), location.getCity(), location.getDistrict(),
                location.getCity() + location.getDistrict(), location.getLatitude(), location.getLongitude());
        client.stop();
        LocationHelper.sendLocationChanged(context);
    }
}
