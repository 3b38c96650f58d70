/*
 * Draws a two-part toggle: a rounded outline split down the middle, with the selected half filled
 * green and each title centred in its half in white or green. The view handles touches itself: it
 * takes the press, and a release inside the view clicks it and selects the half under the finger.
 * The selection starts at 0, the left half, and only a touch changes it.
 */
package com.alvovik.zforgan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.util.DisplayUtil;

/**
 * A two-segment tab bar (organisation | courses). The selected half is filled; touching the
 * other half selects it and reports its position to the SegmentClickListener.
 */
public class SegmentView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final String[] titles;
    private final int color = Color.parseColor("#79D493");
    private int selected;
    private SegmentClickListener listener;

    public SegmentView(Context context) {
        this(context, null);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titles = new String[]{context.getString(R.string.preview_segment_org), context.getString(R.string.preview_segment_curriculum)};
        paint.setTextSize(DisplayUtil.dpToPx(context, 14));
        paint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void setOnSegmentViewClickListener(SegmentClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(DisplayUtil.dpToPxInt(getContext(), 160), widthMeasureSpec),
                resolveSize(DisplayUtil.dpToPxInt(getContext(), 30), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Returning true on the down event is what lets the view receive the matching up
            // event.
            return true;
        case MotionEvent.ACTION_UP:
            float x = event.getX(), y = event.getY();
            if (x >= 0 && x < getWidth() && y >= 0 && y < getHeight()) {
                // performClick runs any click listener and accessibility handling before the
                // segment changes; a release outside the view selects nothing.
                performClick();
                select(x < getWidth() / 2f ? 0 : 1);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void select(int position) {
        // Touching the half that is already selected neither redraws nor notifies the listener.
        if (position == selected) {
            return;
        }
        selected = position;
        invalidate();
        if (listener != null) {
            listener.onSegmentViewClick(this, position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = DisplayUtil.dpToPx(getContext(), 1);
        float radius = DisplayUtil.dpToPx(getContext(), 4);
        float half = getWidth() / 2f;
        // Insetting by half the stroke keeps the 1dp outline wholly inside the view, so its outer
        // half isn't cut off at the edges.
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(color);
        // 选中的一半：整体圆角矩形裁掉另一半
        canvas.save();
        // For a 320px width with selected 1 the clip runs from x 160 to 320, so only the right
        // half of the rounded fill shows.
        canvas.clipRect(selected == 0 ? 0 : half, 0, selected == 0 ? half : getWidth(), getHeight());
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.drawLine(half, 0, half, getHeight(), paint);
        // The style goes back to FILL so the titles are drawn solid, not outlined.
        paint.setStyle(Paint.Style.FILL);
        // ascent is negative, so this centres the text box vertically: with ascent -26, descent 7
        // and height 60 the baseline is 30 + 9.5 = 39.5.
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        for (int i = 0; i < titles.length; i++) {
            paint.setColor(i == selected ? Color.WHITE : color);
            canvas.drawText(titles[i], half * i + half / 2f, baseline, paint);
        }
    }
}
