/*
 * Stand-in for the Baidu map SDK: the real SDK ships native libraries and a map renderer that
 * cannot run on a JVM, so this plain class keeps only the members the app calls.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * The controller of one MapView: its camera (centre and zoom), the my-location layer and the
 * tap listener. Every change redraws the view at once (no animation).
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView view;
    int mapType = MAP_TYPE_NORMAL;
    LatLng target;
    float zoom = 12f;
    boolean myLocationEnabled;
    MyLocationData locationData;
    MyLocationConfiguration locationConfiguration;
    private OnMapClickListener clickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.invalidate();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
        view.invalidate();
    }

    /** Moves the camera to the parts of the status that are set; an empty status keeps it. */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update.status.target != null) {
            target = update.status.target;
        }
        if (!Float.isNaN(update.status.zoom)) {
            zoom = update.status.zoom;
        }
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /** The centre of the view: the camera target, else the my-location point, else 0,0. */
    LatLng center() {
        if (target != null) {
            return target;
        }
        return locationData != null ? new LatLng(locationData.latitude, locationData.longitude) : new LatLng(0, 0);
    }

    void onTap(LatLng point) {
        if (clickListener != null) {
            clickListener.onMapClick(point);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }
}
