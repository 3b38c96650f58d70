/*
 * Saves a Bitmap as a JPEG at a file path, creating missing parent directories first. A null
 * bitmap, a failed compress or an IOException while opening or writing returns false, and IO
 * failures are logged.
 */
package com.alvovik.zforgan.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * Writes the bitmap as a JPEG at full quality, creating the parent directory if needed.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the directory can't be made, the FileOutputStream constructor throws
            // FileNotFoundException, an IOException, so the method returns false.
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtil.D("saveBitmap failed:" + path + " " + e);
            return false;
        }
    }
}
