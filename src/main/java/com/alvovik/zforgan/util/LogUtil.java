/*
 * Sends debug messages to the Android log under one app tag.
 */
package com.alvovik.zforgan.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "zforgan";

    public static void D(String msg) {
        Log.d(TAG, msg);
    }
}
