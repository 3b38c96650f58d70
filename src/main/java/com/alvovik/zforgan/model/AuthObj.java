package com.alvovik.zforgan.model;

import android.widget.ImageView;

/**
 * One photo slot: its image view, its clear button, and what it holds (haveImg 0 nothing, 1 a
 * server image at netImgPath, 2 a local file at locImgPath). status 2 keeps the image locked.
 */
public class AuthObj {
    private ImageView img_auth;
    private ImageView img_delete;
    private int haveImg;
    private String netImgPath;
    private String locImgPath;
    private int status;

    public AuthObj(ImageView img_auth, ImageView img_delete, int haveImg, String netImgPath, String locImgPath) {
        this.img_auth = img_auth;
        this.img_delete = img_delete;
        this.haveImg = haveImg;
        this.netImgPath = netImgPath;
        this.locImgPath = locImgPath;
    }

    public ImageView getImg_auth() {
        return img_auth;
    }

    public ImageView getImg_delete() {
        return img_delete;
    }

    public int getHaveImg() {
        return haveImg;
    }

    public void setHaveImg(int haveImg) {
        this.haveImg = haveImg;
    }

    public String getNetImgPath() {
        return netImgPath;
    }

    public void setNetImgPath(String netImgPath) {
        this.netImgPath = netImgPath;
    }

    public String getLocImgPath() {
        return locImgPath;
    }

    public void setLocImgPath(String locImgPath) {
        this.locImgPath = locImgPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
