/*
 * Draws a pill-shaped track and a white thumb whose position runs from 0 (off, left) to 1 (on,
 * right). A tap goes through performClick, which flips the state. A drag past the touch slop moves
 * the thumb with the finger, and the release sets the state by which half the thumb is in. Every
 * user change goes through setCheckedFromUser, which calls the listener only when the value really
 * changes.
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
import android.view.ViewConfiguration;

import com.alvovik.zforgan.util.DisplayUtil;

/**
 * An on/off switch: a rounded track with a round thumb. A tap toggles it; dragging the thumb
 * sets it to the side where the thumb is released.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int touchSlop;
    private boolean checked;
    private OnCheckedChangeListener listener;
    private float downX;
    private float dragOffset = -1; // 拖动时拇指的位置(0..1)，-1表示未拖动
    private boolean dragging;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * It redraws even when the value is unchanged, so a thumb dragged and released on its own side
     * snaps back to its end.
     */
    private void setCheckedFromUser(boolean value) {
        if (checked != value) {
            checked = value;
            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(DisplayUtil.dpToPxInt(getContext(), 50), widthMeasureSpec),
                resolveSize(DisplayUtil.dpToPxInt(getContext(), 30), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            dragging = false;
            if (getParent() != null) {
                // Stops a scrolling parent from taking over the gesture while the thumb is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        case MotionEvent.ACTION_MOVE:
            // Once the finger has passed the slop, dragging stays set until the next down event,
            // so small moves back still track.
            if (dragging || Math.abs(event.getX() - downX) > touchSlop) {
                dragging = true;
                // The thumb centre follows the finger over a travel of width minus height: on a
                // 100x60 track, x = 60 gives (60 - 30) / 40 = 0.75. The max(1, ...) avoids
                // dividing by zero when the track is no wider than it is tall.
                dragOffset = Math.max(0, Math.min(1, (event.getX() - track.height() / 2) / Math.max(1, track.width() - track.height())));
                invalidate();
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (dragging) {
                boolean value = dragOffset > 0.5f;
                dragOffset = -1;
                setCheckedFromUser(value);
            } else {
                // A touch that never passed the slop counts as a tap.
                performClick();
            }
            return true;
        case MotionEvent.ACTION_CANCEL:
            dragOffset = -1;
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Because the toggle happens here, any performClick call, accessibility clicks included,
        // flips the switch.
        setCheckedFromUser(!checked);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The track is at most h tall and no taller than w / 1.5, so a 100x80 view gets a 66.7px
        // track from y 6.7 to 73.3.
        float trackHeight = Math.min(h, w / 1.5f);
        track.set(0, (h - trackHeight) / 2f, w, (h + trackHeight) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = DisplayUtil.dpToPx(getContext(), 2);
        float h = track.height(), top = track.top;
        float position = dragOffset >= 0 ? dragOffset : (checked ? 1 : 0);
        paint.setColor(position > 0.5f ? Color.parseColor("#79D493") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(track, h / 2f, h / 2f, paint);
        // The thumb centre runs from h / 2 at position 0 to width - h / 2 at position 1, so the
        // circle stays inside the rounded ends, 2dp in from the track edge.
        float cx = h / 2f + position * (track.width() - h);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + h / 2f, h / 2f - pad, paint);
    }
}
