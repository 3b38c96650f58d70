/*
 * Gets the number of filled tag slots from ClassifyTagAdapter, from 0 to 3.
 */
package com.alvovik.zforgan.adapter;

public interface OnTotalChangedListener {
    void total(int i);
}
