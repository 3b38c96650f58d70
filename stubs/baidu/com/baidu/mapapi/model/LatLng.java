/*
 * Stand-in for the Baidu map SDK: the real SDK ships native libraries and a map renderer that
 * cannot run on a JVM, so this plain class keeps only the members the app calls.
 */
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
