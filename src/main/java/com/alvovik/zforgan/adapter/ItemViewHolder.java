/*
 * Holds the views of one curriculum row for CurriculumManagerAdapter, with owner pointing back to
 * that adapter.
 */
package com.alvovik.zforgan.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zforgan.widget.RoundAngleImageView;

class ItemViewHolder {
    LinearLayout bottomLayout;
    RoundAngleImageView coverImage;
    TextView countView;
    TextView dateView;
    TextView refundView;
    LinearLayout selectedLayout;
    TextView titleView;
    LinearLayout actionLayout;
    TextView badgeView;
    LinearLayout infoLayout;
    TextView subtitleView;
    final CurriculumManagerAdapter owner;

    ItemViewHolder(CurriculumManagerAdapter owner) {
        this.owner = owner;
    }
}
