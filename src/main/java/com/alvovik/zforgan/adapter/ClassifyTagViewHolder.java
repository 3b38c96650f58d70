/*
 * Holds a grid row's tag TextView so ClassifyTagAdapter can reuse rows.
 */
package com.alvovik.zforgan.adapter;

import android.widget.TextView;

class ClassifyTagViewHolder {
    final ClassifyTagAdapter adapter;
    TextView tagView;

    ClassifyTagViewHolder(ClassifyTagAdapter adapter) {
        this.adapter = adapter;
    }
}
