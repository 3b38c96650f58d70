/*
 * Hashes text to a 32-character MD5 hex string, and checks with a whole-string regex match whether
 * a string is a mobile number.
 */
package com.alvovik.zforgan.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class Md5Util {
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xf drops the sign extension of negative bytes: byte 0xAB is -85, b
                // >> 4 is -6, and -6 & 0xf is 10, which gives "a"; the low half, 0xB, then gives
                // "b".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Mainland China mobile number: 11 digits starting 13-19.
     */
    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
