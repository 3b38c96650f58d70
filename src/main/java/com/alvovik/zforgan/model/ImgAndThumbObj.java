package com.alvovik.zforgan.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImgAndThumbObj implements Parcelable {
    public String prJototype;
    public String thumb;

    public ImgAndThumbObj(String prJototype, String thumb) {
        this.prJototype = prJototype;
        this.thumb = thumb;
    }

    public ImgAndThumbObj() {
        super();
    }

    public String getPrJototype() {
        return prJototype;
    }

    public void setPrJototype(String prJototype) {
        this.prJototype = prJototype;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in ImgAndThumbObj(Parcel): prJototype first,
        // then thumb.
        dest.writeString(prJototype);
        dest.writeString(thumb);

    }

    /**
     * Parcelable requires this public static CREATOR to rebuild instances.
     */
    public static final Parcelable.Creator<ImgAndThumbObj> CREATOR = new Parcelable.Creator<ImgAndThumbObj>() {
        @Override
        public ImgAndThumbObj createFromParcel(Parcel source) {
            return new ImgAndThumbObj(source);
        }

        @Override
        public ImgAndThumbObj[] newArray(int size) {
            return new ImgAndThumbObj[size];
        }

    };

    public ImgAndThumbObj(Parcel source) {
        // Reads in the same order writeToParcel wrote.
        prJototype = source.readString();
        thumb = source.readString();
    }
}
