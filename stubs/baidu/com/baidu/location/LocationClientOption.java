/*
 * Stand-in for the Baidu location SDK: the real SDK ships native libraries and asks a location
 * device (GPS, cell, Wi-Fi) that a JVM does not have, so this plain class keeps only the members
 * the app calls.
 */
package com.baidu.location;

/** The settings of a LocationClient. Only the scan span changes what the stand-in does. */
public class LocationClientOption {
    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;
    String prodName;
    LocationMode locationMode;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Below 1000 ms a start gives a single fix; from 1000 ms on, a fix every scanSpan ms. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
