package com.alvovik.zforgan.widget;

import android.view.View;

public interface SegmentClickListener {
    /**
     * Called when the user selects another segment; position is 0 (left) or 1 (right).
     */
    void onSegmentViewClick(View view, int position);
}
