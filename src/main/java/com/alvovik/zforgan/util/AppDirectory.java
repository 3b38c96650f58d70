package com.alvovik.zforgan.util;

import android.os.Environment;

import java.io.File;

/**
 * The app's directories on external storage. Every path ends in "/" so callers append a file name.
 */
public class AppDirectory {
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zforgan/";
    /** Universal-image-loader's disk cache. */
    public static final String cacheDir = ROOT + "cache/";
    /** Camera shots and compressed copies of picked pictures. */
    public static final String IMAGE_DIR = ROOT + "image/";
    /** Cropped pictures; the avatar is written and uploaded here, under both names. */
    public static final String IMAGE_CACHE_PATH = ROOT + "imagecache/";
    public static final String imageDir = IMAGE_CACHE_PATH;

    public static void createAppDirectory() {
        for (String dir : new String[]{cacheDir, IMAGE_DIR, IMAGE_CACHE_PATH}) {
            File file = new File(dir);
            if (!file.exists() && !file.mkdirs()) {
                LogUtil.D("createAppDirectory failed:" + dir);
            }
        }
    }
}
