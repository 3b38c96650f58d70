package com.alvovik.zforgan.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value settings in one SharedPreferences file.
 */
public class PreferenceUtil {
    private static final String PREF_NAME = "zforgan_pref";
    private final SharedPreferences sp;

    private PreferenceUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The framework caches the SharedPreferences, so each wrapper sees the same data.
     */
    public static PreferenceUtil getInstance(Context context) {
        return new PreferenceUtil(context);
    }

    /**
     * A null value removes the key.
     */
    public void save(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * @return the stored string, or "" when the key is missing
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
}
