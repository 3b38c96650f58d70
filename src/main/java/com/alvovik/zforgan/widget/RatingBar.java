/*
 * Draws five star paths in a row. Each star is first filled grey, then filled amber again inside a
 * clip that covers its filled fraction. setStar stores the level and asks for a redraw. Star size
 * and gap are converted from dp once, at construction, and measuring asks for just enough room for
 * the row plus padding.
 */
package com.alvovik.zforgan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.alvovik.zforgan.util.DisplayUtil;

/**
 * Shows a level of 0 to 5 as five stars; a fractional level fills part of a star.
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int starSize;
    private final int starGap;
    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSize = DisplayUtil.dpToPxInt(context, 14);
        starGap = DisplayUtil.dpToPxInt(context, 3);
    }

    public void setStar(float star) {
        // Levels are clamped, so 7 shows five full stars and -1 shows none.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row is five stars and four gaps: at density 2 the stars are 28px and the gaps 6px,
        // so 5 * 28 + 4 * 6 = 164px plus padding.
        int w = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap;
        int h = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // If the view is shorter than a star, the stars shrink to fit the content height, and top
        // centres them vertically.
        int size = Math.min(starSize, getHeight() - getPaddingTop() - getPaddingBottom());
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + starGap);
            buildStar(left, top, size);
            paint.setColor(Color.parseColor("#E0E0E0"));
            canvas.drawPath(starPath, paint);
            // For a level of 3.4, stars 0 to 2 get 1 and are fully filled, star 3 gets 0.4 so its
            // left 40% turns amber, and star 4 gets -0.6 and stays grey.
            float fill = Math.min(1f, star - i);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    // 五角星：外顶点与内顶点交替，共10个点
    private void buildStar(float left, float top, float size) {
        float cx = left + size / 2f, cy = top + size / 2f;
        float outer = size / 2f, inner = outer * 0.4f;
        starPath.reset();
        for (int k = 0; k < 10; k++) {
            // Each step turns 36 degrees, and subtracting a right angle puts the first point, an
            // outer one, straight up.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
