/*
 * Stand-in for the Baidu Location SDK's LocationClient (the real SDK, which locates by GPS, cell
 * and Wi-Fi through Baidu's servers, can't be had here). The device's position is a setting: the
 * system properties baidu.location.lat and baidu.location.lng (degrees), and for the address
 * baidu.location.province, baidu.location.city and baidu.location.district. start() and
 * requestLocation() each ask for one fix, delivered on the main looper FIX_DELAY_MS later (a fix
 * takes a moment) to the registered listeners while the client is started; asks made before a
 * delivery share it. Without the two
 * coordinates the fix is the SDK's "no location": both coordinates 4.9E-324 and no address.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final double NO_LOCATION = 4.9E-324;
    public static final long FIX_DELAY_MS = 1000;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean pending;

    /**
     * The context is ignored here, while the real LocationClient uses it to bind to the SDK's
     * location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    /** 0 when a fix is on its way, 1 when the client is not started. */
    public int requestLocation() {
        // The real client also returns 2 when no listener is registered and 6 when requests come
        // too close together; this stub gives only 0 or 1.
        if (!started) {
            return 1;
        }
        if (!pending) {
            pending = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pending = false;
                    deliver();
                }
            }, FIX_DELAY_MS);
        }
        return 0;
    }

    private void deliver() {
        BDLocation location = currentLocation();
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            if (!started) {
                return;
            }
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation currentLocation() {
        String lat = System.getProperty("baidu.location.lat");
        String lng = System.getProperty("baidu.location.lng");
        if (lat == null || lng == null) {
            return new BDLocation(NO_LOCATION, NO_LOCATION, null, null, null);
        }
        boolean address = option.needAddress;
        return new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng),
                address ? System.getProperty("baidu.location.province") : null,
                address ? System.getProperty("baidu.location.city") : null,
                address ? System.getProperty("baidu.location.district") : null);
    }
}
