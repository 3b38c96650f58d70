/*
 * Stand-in for the Baidu location SDK: the real SDK ships native libraries and asks a location
 * device (GPS, cell, Wi-Fi) that a JVM does not have, so this plain class keeps only the members
 * the app calls.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the location that the system property "baidu.location" gives, as "latitude,longitude"
 * (e.g. -Dbaidu.location=34.2658,108.9541), to the registered listeners on the main thread: once
 * on start() and requestLocation(), then every scan span while started. Without the property
 * (or with one that does not parse) there is no fix, as on a device that cannot locate itself.
 * A listener may unregister itself from inside its callback.
 */
public class LocationClient {
    private static final String LOCATION_PROPERTY = "baidu.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Runnable scan = new ScanRunnable();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(scan);
        }
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one fix now; returns 0 when it is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(new FixRunnable());
        return 0;
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    void deliverFix() {
        String value = System.getProperty(LOCATION_PROPERTY);
        BDLocation location = null;
        if (value != null) {
            String[] parts = value.split(",");
            try {
                if (parts.length == 2) {
                    location = new BDLocation();
                    location.setLatitude(Double.parseDouble(parts[0].trim()));
                    location.setLongitude(Double.parseDouble(parts[1].trim()));
                }
            } catch (NumberFormatException e) {
                location = null;
            }
        }
        if (location == null) {
            Log.w("LocationClient", "no fix: set " + LOCATION_PROPERTY + "=latitude,longitude");
            return;
        }
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private class ScanRunnable implements Runnable {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliverFix();
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    }

    private class FixRunnable implements Runnable {
        @Override
        public void run() {
            if (started) {
                deliverFix();
            }
        }
    }
}
