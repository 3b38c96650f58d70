/*
 * Stand-in for the Baidu map SDK: the real SDK ships native libraries and a map renderer that
 * cannot run on a JVM, so this plain class keeps only the members the app calls.
 */
package com.baidu.mapapi.map;

/** How the my-location layer shows the point: its mode and its icon (null for the default dot). */
public class MyLocationConfiguration {
    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        NORMAL
    }
}
