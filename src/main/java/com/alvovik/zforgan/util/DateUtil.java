package com.alvovik.zforgan.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Formats epoch milliseconds with a SimpleDateFormat pattern such as "yyyy-MM-dd".
     */
    public static String getStringTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
