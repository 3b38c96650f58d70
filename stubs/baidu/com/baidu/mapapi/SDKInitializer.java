/*
 * Stand-in for the Baidu map SDK: the real SDK ships native libraries and a map renderer that
 * cannot run on a JVM, so this plain class keeps only the members the app calls.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /** The real call loads the native map engine and checks the app key; neither exists here. */
    public static void initialize(Context context) {
    }
}
