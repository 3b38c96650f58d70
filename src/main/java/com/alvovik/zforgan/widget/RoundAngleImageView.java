/*
 * Limits the ImageView's normal drawing to a rounded rectangle the size of the whole view. The
 * corner radius is converted from 5dp once, when the view is built, so it is 15px at density 3.
 */
package com.alvovik.zforgan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alvovik.zforgan.util.DisplayUtil;

/**
 * An ImageView whose content is drawn with rounded corners (5dp), used for course covers.
 */
public class RoundAngleImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DisplayUtil.dpToPx(context, 5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds span the whole view, padding included, so the rounded corners belong to the
        // view, not to an image that is smaller or letterboxed.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
