/*
 * Serializable record of a company: contact details, rating, location, description, labels and a
 * list of FavourableObj offers, filled through one of its constructors or the setters. The fixed
 * serialVersionUID keeps stored copies readable as long as field names and types stay compatible.
 */
package com.alvovik.zforgan.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CompanyObj implements Serializable{
    private static final long serialVersionUID = 1L;
    private int type;
    private String tel;
    private float level;
    private String address;
    private String avatar_file_id;
    private String name;
    private String about;
    private String longitude;
    private String latitude;
    private String complete;
    private String completed;
    private String[] label_name;
    /**
     * Starts as an empty list, so an object built without offers never returns null here; the 13-
     * and 9-argument constructors replace it with their argument, which may be null.
     */
    private ArrayList<FavourableObj> favourable = new ArrayList<FavourableObj>();

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public String getCompleted() {
        return completed;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    /**
     * Sets every field; type comes near the end here, while the 8-argument constructor takes it
     * first, so positional calls must follow each signature.
     */
    public CompanyObj(String tel, float level, String address, String avatar_file_id, String name, String about,
                      String longitude, String latitude, String complete, String completed, String[] label_name, int type,
                      ArrayList<FavourableObj> favourable) {
        this.tel = tel;
        this.level = level;
        this.address = address;
        this.avatar_file_id = avatar_file_id;
        this.name = name;
        this.about = about;
        this.longitude = longitude;
        this.latitude = latitude;
        this.complete = complete;
        this.completed = completed;
        this.label_name = label_name;
        this.type = type;
        this.favourable = favourable;
    }

    /**
     * Leaves longitude, latitude, complete and completed null.
     */
    public CompanyObj(String tel, float level, String address, String avatar_file_id, String name, String about,
                      String[] label_name, int type, ArrayList<FavourableObj> favourable) {
        this.tel = tel;
        this.level = level;
        this.address = address;
        this.avatar_file_id = avatar_file_id;
        this.name = name;
        this.about = about;
        this.label_name = label_name;
        this.type = type;
        this.favourable = favourable;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public ArrayList<FavourableObj> getFavourable() {
        return favourable;
    }

    public void setFavourable(ArrayList<FavourableObj> favourable) {
        this.favourable = favourable;
    }

    /**
     * Leaves every field at its default, with favourable as an empty list.
     */
    public CompanyObj() {
    }

    /**
     * favourable stays the empty list, and longitude, latitude, complete and completed stay null.
     */
    public CompanyObj(int type, String tel, float level, String address, String avatar_file_id, String name,
                      String about, String[] label_name) {
        this.type = type;
        this.tel = tel;
        this.level = level;
        this.address = address;
        this.avatar_file_id = avatar_file_id;
        this.name = name;
        this.about = about;
        this.label_name = label_name;
    }

    /**
     * Always returns 1, the fixed stream version of this class.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvatar_file_id() {
        return avatar_file_id;
    }

    public void setAvatar_file_id(String avatar_file_id) {
        this.avatar_file_id = avatar_file_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String[] getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String[] label_name) {
        this.label_name = label_name;
    }

}
