/*
 * Stand-in for the Baidu location SDK: the real SDK ships native libraries and asks a location
 * device (GPS, cell, Wi-Fi) that a JVM does not have, so this plain class keeps only the members
 * the app calls.
 */
package com.baidu.location;

/** One location fix: latitude and longitude (bd09ll) and its radius in metres. */
public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
