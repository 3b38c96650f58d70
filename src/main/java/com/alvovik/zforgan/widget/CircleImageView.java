/*
 * Limits the ImageView's normal drawing to a circle centred in the view, with a radius of half the
 * shorter side. The path is rebuilt on every draw, so it follows size changes.
 */
package com.alvovik.zforgan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose content is cut to the largest circle that fits the view (avatars).
 */
public class CircleImageView extends ImageView {
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        clipPath.reset();
        // A 100x60 view gets a circle centred at (50, 30) with radius 30, which cuts off the
        // image's left and right edges.
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // The save/restore pair confines the clip to the ImageView's own drawing.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
