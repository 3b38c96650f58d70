/*
 * Pairs two strings, prototype and thumb, and makes them Parcelable so they can travel in Intents
 * and Bundles. writeToParcel and the Parcel constructor move the two strings in the same order,
 * and CREATOR is the factory Android uses to rebuild instances.
 */
package com.alvovik.zforgan.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImgAndThumbObj implements Parcelable {
    public String prototype;
    public String thumb;

    public ImgAndThumbObj(String prototype, String thumb) {
        this.prototype = prototype;
        this.thumb = thumb;
    }

    /**
     * Leaves both strings null.
     */
    public ImgAndThumbObj() {
        super();
    }

    public String getPrototype() {
        return prototype;
    }

    public void setPrototype(String prototype) {
        this.prototype = prototype;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in ImgAndThumbObj(Parcel): prototype first,
        // then thumb.
        dest.writeString(prototype);
        dest.writeString(thumb);

    }

    /**
     * Android looks up this public static field by name to rebuild objects and arrays from a
     * Parcel, so it must keep this name.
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

    /**
     * Null strings round-trip, because Parcel writes and reads null strings as null.
     */
    public ImgAndThumbObj(Parcel source) {
        prototype = source.readString();
        thumb = source.readString();
    }
}
