/*
 * Shows the drawable through two matrices: a base one that fits it, centred, into the view, and a
 * supplementary one that holds the user's zoom and pan. Their product is the matrix the ImageView
 * draws with. Touches feed a pinch detector and a gesture detector that share one inner listener.
 * After each change, applyMatrix shifts the picture so it covers the view or sits centred in it. A
 * new drawable, a new image resource or a new size refits the picture and drops the zoom.
 */
package com.alvovik.zforgan.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its picture to the view and lets the user zoom it (pinch, or double tap
 * to switch between 1x and 2.5x) and move it around while zoomed. The picture never leaves a gap
 * at an edge it covers. A listener set with setOnDoubleTapListener gets the single and double
 * taps first; when its onDoubleTap returns false the view zooms as usual.
 */
public class PhotoView extends ImageView {
    /**
     * Scales are measured against the fitted size, so 1 is the fitted picture and 4 is four times
     * that.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private final Matrix baseMatrix = new Matrix();
    /**
     * Holds only uniform scales and translations, which getScale relies on.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private GestureDetector.OnDoubleTapListener doubleTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView applies an image matrix only in MATRIX mode.
        super.setScaleType(ScaleType.MATRIX);
        PhotoGestureListener gestureListener = new PhotoGestureListener();
        gestureDetector = new GestureDetector(context, gestureListener);
        // Without this call the gesture detector would not report taps and double taps to the
        // listener.
        gestureDetector.setOnDoubleTapListener(gestureListener);
        scaleDetector = new ScaleGestureDetector(context, gestureListener);
        updateBaseMatrix();
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While the picture is zoomed the parent is asked not to intercept, so drags pan the
        // picture.
        if (getScale() > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    // 按当前缩放倍数、以(x,y)为中心缩放，限制在1到MAX_SCALE之间
    private void zoomBy(float factor, float x, float y) {
        // The factor is cut so the result stays in range: at scale 3 a factor of 2 becomes 4 / 3,
        // which lands exactly on MAX_SCALE.
        float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
        factor = target / getScale();
        suppMatrix.postScale(factor, factor, x, y);
        applyMatrix();
    }

    /** Fits the drawable into the view, centred, and drops any zoom. */
    private void updateBaseMatrix() {
        // The ImageView constructor may set a drawable before the fields here are assigned.
        if (suppMatrix == null) {
            return;
        }
        baseMatrix.reset();
        suppMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // A zero-sized view or a drawable without an intrinsic size leaves the base matrix as the
        // identity.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps the picture over the view: no gap at an edge it can cover, centred where it can't. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(displayRect);
            int vw = getWidth() - getPaddingLeft() - getPaddingRight();
            int vh = getHeight() - getPaddingTop() - getPaddingBottom();
            // The correction is added to suppMatrix so it carries into later gestures, and the
            // draw matrix is then rebuilt to include it.
            suppMatrix.postTranslate(correction(displayRect.left, displayRect.right, vw),
                    correction(displayRect.top, displayRect.bottom, vh));
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private static float correction(float start, float end, int size) {
        // A picture no larger than the view is centred: 300 wide in a 400 view gives a shift of 50
        // - start.
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        // A larger picture with a gap on the left moves left by that gap, so start 20 gives -20; a
        // gap on the right, such as end 380 in a 400 view, gives +20.
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    private class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // getScaleFactor is the change since the last event, so zoomBy applies it to the
            // current scale around the fingers' midpoint.
            zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (scaleDetector.isInProgress()) {
                return false;
            }
            // distanceX and distanceY are the old position minus the new one, so they are negated
            // to move the picture with the finger; at the fitted size applyMatrix centres it
            // again.
            suppMatrix.postTranslate(-distanceX, -distanceY);
            applyMatrix();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (doubleTapListener != null && doubleTapListener.onSingleTapConfirmed(e)) {
                return true;
            }
            return performClick();
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (doubleTapListener != null && doubleTapListener.onDoubleTap(e)) {
                return true;
            }
            // A double tap while zoomed multiplies by 1 / scale, returning to the fitted size; at
            // the fitted size it zooms to 2.5x around the tap.
            zoomBy(getScale() > 1f ? 1f / getScale() : DOUBLE_TAP_SCALE, e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // Only the outside listener receives the events inside a double tap; without one they
            // are not consumed.
            return doubleTapListener != null && doubleTapListener.onDoubleTapEvent(e);
        }
    }
}
