/*
 * Stand-in for the Baidu map SDK: the real SDK ships native libraries and a map renderer that
 * cannot run on a JVM, so this plain class keeps only the members the app calls.
 */
package com.baidu.mapapi.map;

/** An icon for the map, kept as the drawable resource id; MapView draws it. */
public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
