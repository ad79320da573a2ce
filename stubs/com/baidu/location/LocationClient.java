/*
 * Stand-in for the Baidu location SDK's client (no registry serves the SDK). start() delivers a
 * fix to every registered listener on the main thread, and again every scan span (when that is at
 * least 1000 ms) until stop(). The fix is read from system properties:
 * stub.location.city, stub.location.district, stub.location.citycode, stub.location.latitude and
 * stub.location.longitude.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LocationClient {

    /**
     * Type code of a successful network fix.
     */
    private static final int TYPE_NETWORK_FIX = 161;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentFix();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            // A listener may have stopped the client while handling the fix.
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The fix comes from settings, so the context is not needed.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    /**
     * The first fix is posted rather than delivered at once, so listeners set right after start()
     * still receive it.
     */
    public void start() {
        handler.removeCallbacks(deliver);
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    private BDLocation currentFix() {
        BDLocation location = new BDLocation();
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        location.locType = TYPE_NETWORK_FIX;
        location.latitude = Double.parseDouble(System.getProperty("stub.location.latitude", "32.195688"));
        location.longitude = Double.parseDouble(System.getProperty("stub.location.longitude", "119.431494"));
        location.radius = 40f;
        if (option.needAddress) {
            String city = System.getProperty("stub.location.city", "镇江市");
            String district = System.getProperty("stub.location.district", "京口区");
            location.addrStr = city + district;
            location.cityCode = System.getProperty("stub.location.citycode", "160");
            if (option.needLocationDescribe) {
                location.locationDescribe = district;
            }
        }
        if (option.needLocationPoiList) {
            location.poiList = new ArrayList<>();
        }
        return location;
    }
}
