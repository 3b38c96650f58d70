/*
 * Serializable record of a course listing: title, prices, seller, location, rating, offer value,
 * cart id, periods and its FavourableObj offers. It has no serialVersionUID, so the serial ID is
 * computed from the class, and any change to its fields or methods makes older serialized copies
 * unreadable.
 */
package com.alvovik.zforgan.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CurriculumObj implements Serializable {

    private String _id;
    private String title;
    private String orig_price;
    private String price;
    private float user_id;
    private String address;
    private String cover_thumb_id;
    private String name;
    private long created;
    private String city;
    private String avatar_file_id;
    private String latitude;
    private String longitude;
    private float level;
    private int special_offer;
    private String cart_id;
    private String periods;
    /**
     * Starts empty; only the 18-argument constructor replaces it, possibly with null.
     */
    private ArrayList<FavourableObj> favourable = new ArrayList<FavourableObj>();

    /**
     * Leaves every field at its default, with favourable as an empty list.
     */
    public CurriculumObj() {

    }

    /**
     * Builds an object that carries only the id, with every other field at its default.
     */
    public CurriculumObj(String _id) {

        this._id = _id;
    }

    /**
     * Takes created before price and price before orig_price, while the 8-argument constructor
     * takes orig_price before price, so positional calls must follow each signature exactly.
     */
    public CurriculumObj(String _id, String title, long created, String price, String orig_price,
                         String cover_thumb_id, String address, float user_id, String periods, String city, String avatar_file_id, String name,
                         String latitude, String longitude, float level, ArrayList<FavourableObj> favourable,
                         int special_offer, String cart_id) {

        this._id = _id;
        this.title = title;
        this.created = created;
        this.price = price;
        this.orig_price = orig_price;
        this.cover_thumb_id = cover_thumb_id;
        this.address = address;
        this.user_id = user_id;
        this.periods = periods;
        this.city = city;
        this.avatar_file_id = avatar_file_id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.level = level;
        this.favourable = favourable;
        this.special_offer = special_offer;
        this.cart_id = cart_id;
    }

    /**
     * Leaves created, level and special_offer at 0, and the city, location, avatar, cart and
     * periods fields null.
     */
    public CurriculumObj(String _id, String title, String orig_price, String price, float user_id, String address,
                         String cover_thumb_id, String name) {

        this._id = _id;
        this.title = title;
        this.orig_price = orig_price;
        this.price = price;
        this.user_id = user_id;
        this.address = address;
        this.cover_thumb_id = cover_thumb_id;
        this.name = name;
    }

    /**
     * Defaults to 0 unless set by the 18-argument constructor or the setter.
     */
    public int getSpecial_offer() {
        return special_offer;
    }

    public void setSpecial_offer(int special_offer) {
        this.special_offer = special_offer;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrig_price() {
        return orig_price;
    }

    public void setOrig_price(String orig_price) {
        this.orig_price = orig_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public float getUser_id() {
        return user_id;
    }

    public void setUser_id(float user_id) {
        this.user_id = user_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCover_thumb_id() {
        return cover_thumb_id;
    }

    public void setCover_thumb_id(String cover_thumb_id) {
        this.cover_thumb_id = cover_thumb_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAvatar_file_id() {
        return avatar_file_id;
    }

    public void setAvatar_file_id(String avatar_file_id) {
        this.avatar_file_id = avatar_file_id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    /**
     * Returns the stored list itself, so changes to it affect this object.
     */
    public ArrayList<FavourableObj> getFavourable() {
        return favourable;
    }

    public void setFavourable(ArrayList<FavourableObj> favourable) {
        this.favourable = favourable;
    }

}
