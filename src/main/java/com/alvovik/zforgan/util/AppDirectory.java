package com.alvovik.zforgan.util;

import android.os.Environment;

import java.io.File;

/**
 * The app's directories on external storage. Every path ends in "/" so callers append a file name.
 */
public class AppDirectory {
    /** Universal-image-loader's disk cache. */
    public static String cacheDir;
    /** Camera shots and compressed copies of picked pictures. */
    public static String IMAGE_DIR;
    /** Cropped pictures; the avatar is written and uploaded here, under both names. */
    public static String IMAGE_CACHE_PATH;
    public static String imageDir;

    /** Sets the paths under the current external storage and makes the directories. */
    public static void createAppDirectory() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zforgan/";
        cacheDir = root + "cache/";
        IMAGE_DIR = root + "image/";
        IMAGE_CACHE_PATH = imageDir = root + "imagecache/";
        for (String dir : new String[]{cacheDir, IMAGE_DIR, IMAGE_CACHE_PATH}) {
            File file = new File(dir);
            if (!file.exists() && !file.mkdirs()) {
                LogUtil.D("createAppDirectory failed:" + dir);
            }
        }
    }
}
