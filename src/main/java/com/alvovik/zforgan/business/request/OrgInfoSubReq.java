/*
 * Carries the organisation profile to be submitted. It is filled through setters after the
 * no-argument constructor, and Gson turns the field names into JSON keys. Fields left unset keep
 * Java defaults: strings stay null, and with Gson's default settings they are left out of the
 * JSON, while the two coordinates are always written.
 */
package com.alvovik.zforgan.business.request;

/**
 * information body: the organisation profile. province, city and district carry area ids.
 */
public class OrgInfoSubReq extends BaseRequset {
    private String avatar;//头像文件id
    private String name;
    /**
     * Several category ids in one string, for example "1,3" for the first and third tags.
     */
    private String type_id;//分类id，逗号分隔
    private String province;//省id
    private String city;//市id
    private String district;//区id
    private String address;
    /**
     * These are primitive doubles, so an unset coordinate is sent as 0 rather than omitted.
     */
    private double longitude;
    private double latitude;
    private String tel;
    private String mobile;
    private String email;
    private String about;

    /**
     * No-argument constructor, so a caller can set only the fields it has and leave the rest null.
     */
    public OrgInfoSubReq() {
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }
}
