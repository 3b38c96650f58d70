/*
 * Holds the organisation's profile as Gson builds it from the signIn or informationFetch payload.
 * Only signIn supplies token and user_id. Gson fills the private fields by name, and setters exist
 * only for fields a screen may edit, such as name, contact details, categories, location and
 * certification states. clone gives a copy that can be edited without touching the original.
 * toString writes out every field.
 */
package com.alvovik.zforgan.business.response;

/**
 * The organisation's profile, as signIn and informationFetch return it (signIn adds token and
 * user_id). Times are unix seconds.
 */
public class UserInfoResp implements Cloneable {
    /**
     * Only signIn fills this field, and there is no setter, so a profile parsed from another reply
     * keeps it null.
     */
    private String token;//登录凭证
    private String user_id;
    private String name;
    private String avatar_thumb_file_id;
    /**
     * A float, so fractional ratings such as 4.5 survive parsing.
     */
    private float level;
    private int certification_1;//资质认证 2:已认证
    private int certification_2;//负责人认证 2:已认证
    private int certification_3;//场地认证 2:已认证
    private int review_status;//资料审核状态 0..3
    private String type_id;//分类id，逗号分隔
    /**
     * Province, city and district hold display names, while the *_id fields below hold the
     * matching ids.
     */
    private String province;//省名
    private String city;
    private String district;
    private String province_id;//省id
    private String city_id;
    private String district_id;
    private String address;
    private String tel;
    private String mobile;
    private String email;
    private String about;
    /**
     * Boxed Doubles, unlike OrgInfoSubReq, so coordinates missing from the JSON stay null instead
     * of reading as 0.
     */
    private Double longitude;
    private Double latitude;
    /**
     * Unix seconds. Multiply by 1000 before handing the value to Date, for example 1 becomes 1000
     * ms.
     */
    private long created;//秒
    private long modified;
    private long last_login;

    /**
     * Returns a field-by-field copy. Every field is a primitive or an immutable String, Double or
     * similar, so calling a setter on the clone leaves the original unchanged.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen because the class implements Cloneable, so the checked exception
            // is turned into an error instead of being declared.
            throw new AssertionError(e);
        }
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar_thumb_file_id() {
        return avatar_thumb_file_id;
    }

    public void setAvatar_thumb_file_id(String avatar_thumb_file_id) {
        this.avatar_thumb_file_id = avatar_thumb_file_id;
    }

    public float getLevel() {
        return level;
    }

    public int getCertification_1() {
        return certification_1;
    }

    public void setCertification_1(int certification_1) {
        this.certification_1 = certification_1;
    }

    public int getCertification_2() {
        return certification_2;
    }

    public void setCertification_2(int certification_2) {
        this.certification_2 = certification_2;
    }

    public int getCertification_3() {
        return certification_3;
    }

    public void setCertification_3(int certification_3) {
        this.certification_3 = certification_3;
    }

    public int getReview_status() {
        return review_status;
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

    /**
     * The id fields have getters only, so a copy edited through the setters keeps its original
     * ids.
     */
    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public long getCreated() {
        return created;
    }

    public long getModified() {
        return modified;
    }

    public long getLast_login() {
        return last_login;
    }

    @Override
    public String toString() {
        // Lists all 26 fields in declaration order. A null field prints as the text null.
        return "UserInfoResp{" + "token=" + token + ", user_id=" + user_id + ", name=" + name
                + ", avatar_thumb_file_id=" + avatar_thumb_file_id + ", level=" + level + ", certification_1=" + certification_1
                + ", certification_2=" + certification_2 + ", certification_3=" + certification_3 + ", review_status=" + review_status
                + ", type_id=" + type_id + ", province=" + province + ", city=" + city
                + ", district=" + district + ", province_id=" + province_id + ", city_id=" + city_id
                + ", district_id=" + district_id + ", address=" + address + ", tel=" + tel
                + ", mobile=" + mobile + ", email=" + email + ", about=" + about
                + ", longitude=" + longitude + ", latitude=" + latitude + ", created=" + created
                + ", modified=" + modified + ", last_login=" + last_login
                + "}";
    }
}
