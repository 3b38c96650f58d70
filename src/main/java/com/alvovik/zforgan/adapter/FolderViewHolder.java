/*
 * Holds the cover image and name text of one folder row for reuse.
 */
package com.alvovik.zforgan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {
    ImageView coverView;
    TextView nameView;

    FolderViewHolder() {
    }
}
