package com.alvovik.zforgan.model;

import java.io.Serializable;

/**
 * A map point (bd09ll) passed to and back from the map screen; 0 means not set.
 */
public class MapSetPointObj implements Serializable {
    private double latutide;
    private double longitude;

    public double getLatutide() {
        return latutide;
    }

    public void setLatutide(double latutide) {
        this.latutide = latutide;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
