/*
 * Stand-in for the Baidu location SDK: the real SDK ships native libraries and asks a location
 * device (GPS, cell, Wi-Fi) that a JVM does not have, so this plain class keeps only the members
 * the app calls.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
