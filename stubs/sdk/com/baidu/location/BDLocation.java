/*
 * Stand-in for the Baidu Location SDK's BDLocation (the real SDK can't be had here): one location
 * fix, with the address parts when they were asked for.
 */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String district;

    BDLocation(double latitude, double longitude, String province, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The set position is taken as exact. */
    public float getRadius() {
        // Always 0 in this stub, while the real BDLocation gives the fix's accuracy radius in
        // metres.
        return 0;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
