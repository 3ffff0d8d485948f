/*
 * Stand-in for the Baidu Location SDK's LocationClientOption (the real SDK can't be had here).
 * The stand-in has no GPS or network to choose between, so only the address setting has an effect.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public enum LocationMode {
        /**
         * The real enum also has Battery_Saving and Device_Sensors.
         */
        Hight_Accuracy
    }
}
