/*
 * Receives a Baidu location fix and copies its coordinates and place names into the fragment's
 * shared location object. It then stops the location client, saves and broadcasts the location,
 * loads regions for that city and refreshes the location label.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import cn.dorvivex.shoppingmall.common.LocationHelper;
import cn.dorvivex.shoppingmall.unit.Logger;

class MainStoreLocationListener implements BDLocationListener {
    final MainStoreFragment mainStoreFragment;

    MainStoreLocationListener(MainStoreFragment mainstorefragment) {
        mainStoreFragment = mainstorefragment;
    }

    @Override
    public void onReceiveLocation(BDLocation bdlocation) {
        mainStoreFragment.location.latitude = bdlocation.getLatitude();
        mainStoreFragment.location.longitude = bdlocation.getLongitude();
        mainStoreFragment.location.province = bdlocation.getProvince();
        mainStoreFragment.location.city = bdlocation.getCity();
        mainStoreFragment.location.district = bdlocation.getDistrict();
        // The address joins city and district end to end, with no separator between them.
        mainStoreFragment.location.address = mainStoreFragment.location.city + mainStoreFragment.location.district;
        // Stopping the client here ends updates once a fix has been handled.
        mainStoreFragment.locationClient.stop();
        LocationHelper.saveLocation(mainStoreFragment.location);
        LocationHelper.sendLocationChanged(mainStoreFragment.getActivity());
        Logger.debug(new com.google.gson.Gson().toJson(mainStoreFragment.location));
        mainStoreFragment.loadRegionsForCity(mainStoreFragment.location);
        mainStoreFragment.updateLocationText();
    }
}
