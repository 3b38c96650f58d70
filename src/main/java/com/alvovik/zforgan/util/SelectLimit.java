package com.alvovik.zforgan.util;

/**
 * How many images the picker grid lets the user select: limit minus the reserved slots already
 * taken.
 */
public class SelectLimit {
    public static int limit = 9;
    public static int reserved = 0;
}
