package com.alvovik.zforgan.util;

/**
 * Told the number of selected images after each change.
 */
public interface OnSelectCountListener {
    void onCountChanged(int count);
}
