/*
 * Stores the user's location and chosen region as JSON strings in the app preferences, under the
 * keys "location" and "region", and announces location changes by broadcast. requestLocation
 * starts a Baidu LocationClient, and a BaiduLocationListener receives the fix. getDistance and
 * formatDistance turn two coordinates into display text in metres or kilometres.
 */
package cn.dorvivex.shoppingmall.common;

import android.content.Context;
import android.content.Intent;

import cn.dorvivex.shoppingmall.MyApplication;
import cn.dorvivex.shoppingmall.bean.LocationBean;
import cn.dorvivex.shoppingmall.bean.RegionBean;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.google.gson.Gson;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.DecimalFormat;

/**
 * 地址帮助类
 * 获取、保存位置信息均使用本类进行操作
 */
public class LocationHelper {

    public static final String ACTION_LOCATION_CHANGED = "cn.dorvivex.mailshop.action.location.chagne";

    /**
     * 发送位置改变通知
     * @param context 上下文
     */
    public static void sendLocationChanged(Context context){
        // The intent carries no data; receivers read the new value through getLocation.
        context.sendBroadcast(new Intent(ACTION_LOCATION_CHANGED));
    }

    /**
     * 获取位置信息
     * @return 位置信息
     */
    public static LocationBean getLocation(){
        String locString = MyApplication.getPreferences().getString("location","");
        LocationBean region = new Gson().fromJson(locString,LocationBean.class);
        // When nothing is saved the parse yields no object, so callers always get a LocationBean,
        // holding default field values in that case.
        if(region == null)
            region = new LocationBean();
        return region;
    }

    public static RegionBean getRegion(){
        String locString = MyApplication.getPreferences().getString("region","");
        RegionBean region = new Gson().fromJson(locString,RegionBean.class);
        // Unlike getLocation, this returns null when no region is saved, so callers must check for
        // it.
        if(region == null)
            return null;
        return region;
    }

    /**
     * 保存当前选定的区域
     * @param region 区域
     */
    public static void saveRegion(RegionBean region){
        MyApplication.getPreferences().edit()
                .putString("region", new Gson().toJson(region))
                .commit();
    }

    /**
     * 保存位置信息
     * @param province 省
     * @param city 市
     * @param district 区
     * @param address 详细地址
     * @param latitude 纬度
     * @param longitude 经度
     */
    public static void saveLocation(String province,String city,String district,
                                    String address,double latitude,double longitude){
        LocationBean loc = new LocationBean();
        loc.province = province;
        loc.city = city;
        loc.district = district;
        loc.address = address;
        loc.latitude = latitude;
        loc.longitude = longitude;
        // Replaces the whole saved location, so no field is carried over from the earlier value.
        MyApplication.getPreferences().edit()
                .putString("location", new Gson().toJson(loc))
                .commit();
    }

    public static void saveLocation(LocationBean location){
        MyApplication.getPreferences().edit()
                .putString("location", new Gson().toJson(location))
                .commit();
    }

    /**
     * 请求获取位置信息
     */
    public static void requestLocation(Context context){
        LocationClient mLocationClient;
        mLocationClient = new LocationClient(context.getApplicationContext());
        // The listener is also given the client, and every call builds a new client and listener;
        // results arrive through that listener after start and requestLocation below.
        mLocationClient.registerLocationListener(new BaiduLocationListener(mLocationClient,context)); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式为高精度
        option.setOpenGps(true);// 使用gps
        option.setIsNeedAddress(true);// 需要地址信息
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        mLocationClient.requestLocation();
    }

    /**
     * 计算两个坐标之间的距离（米）
     */
    public static int getDistance(double endLat,double endLng,double storeLat,double storeLng){
        double distance = DistanceUtil.getDistance(new LatLng(endLat,endLng),new LatLng(storeLat,storeLng));
        Logger.log("getDistance:" + distance);
        // The cast drops the fraction, so 1234.9 metres becomes 1234.
        return (int) distance;
    }

    /**
     * 将距离（米）格式化为显示文本
     */
    public static String formatDistance(int distance){
        // For example, 999 gives "999米" and 1500 gives "1.5公里"; the ".0" pattern keeps one
        // decimal, so 12345 shows as "12.3公里".
        if(distance < 1000){
            return distance+"米";
        }else {
            DecimalFormat df = new DecimalFormat(".0");
            return df.format(distance/1000f) + "公里";
        }
    }
}
