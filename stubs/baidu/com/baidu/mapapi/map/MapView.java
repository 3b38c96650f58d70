/*
 * Stand-in for the Baidu map SDK: the real SDK ships native libraries and a map renderer that
 * cannot run on a JVM, so this plain class keeps only the members the app calls.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

/**
 * A plain map area with no tiles. At zoom z one dp spans 360 / (256 * 2^z) degrees of longitude
 * (times cos(latitude) for latitude) around the camera centre; the my-location point is drawn
 * there with its icon, and a tap is turned into the LatLng under the finger for the
 * OnMapClickListener.
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing renders in the background, so there is nothing to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.setOnMapClickListener(null);
    }

    private double degreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2, map.zoom) * getResources().getDisplayMetrics().density);
    }

    private PointF toScreen(double latitude, double longitude) {
        LatLng c = map.center();
        double d = degreesPerPixel();
        return new PointF(getWidth() / 2f + (float) ((longitude - c.longitude) / d),
                getHeight() / 2f - (float) ((latitude - c.latitude) / (d * Math.cos(Math.toRadians(c.latitude)))));
    }

    private LatLng fromScreen(float x, float y) {
        LatLng c = map.center();
        double d = degreesPerPixel();
        return new LatLng(c.latitude - (y - getHeight() / 2f) * d * Math.cos(Math.toRadians(c.latitude)),
                c.longitude + (x - getWidth() / 2f) * d);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            return true;
        case MotionEvent.ACTION_UP:
            if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                performClick();
                map.onTap(fromScreen(event.getX(), event.getY()));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(242, 239, 233));
        MyLocationData data = map.locationData;
        if (!map.myLocationEnabled || data == null) {
            return;
        }
        PointF p = toScreen(data.latitude, data.longitude);
        MyLocationConfiguration config = map.locationConfiguration;
        if (config != null && config.customMarker != null) {
            Drawable icon = getResources().getDrawable(config.customMarker.resId);
            int w = icon.getIntrinsicWidth() / 2, h = icon.getIntrinsicHeight() / 2;
            icon.setBounds((int) p.x - w, (int) p.y - h, (int) p.x + w, (int) p.y + h);
            icon.draw(canvas);
        } else {
            float r = 8 * getResources().getDisplayMetrics().density;
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, r, paint);
            paint.setColor(Color.rgb(33, 150, 243));
            canvas.drawCircle(p.x, p.y, r * 0.7f, paint);
        }
    }
}
