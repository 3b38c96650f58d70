/*
 * Holds the identity-check fields for a request: real name, ID-card number and three picture
 * values. The picture fields are Strings, not File objects. CardAuthReq has the same fields, but
 * this class also has a no-argument constructor.
 */
package com.alvovik.zforgan.business.request;

public class IdentitySubReq extends BaseRequset {
    private String cre_name;//string	真实姓名
    private String idcard;//string	身份证号码
    private String idcard_pic_1;//file	身份证（正）照
    private String idcard_pic_2;//file	身份证（反）照
    private String idcard_pic_3;//file	手持照
    /**
     * Leaves all five fields null so they can be filled one at a time through the setters.
     */
    public IdentitySubReq (){}
    /**
     * Stores the five arguments as given. Nothing checks the ID format or that the three pictures
     * are distinct.
     */
    public IdentitySubReq(String cre_name, String idcard, String idcard_pic_1, String idcard_pic_2, String idcard_pic_3) {
        this.cre_name = cre_name;
        this.idcard = idcard;
        this.idcard_pic_1 = idcard_pic_1;
        this.idcard_pic_2 = idcard_pic_2;
        this.idcard_pic_3 = idcard_pic_3;
    }

    public String getCre_name() {
        return cre_name;
    }

    public void setCre_name(String cre_name) {
        this.cre_name = cre_name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdcard_pic_1() {
        return idcard_pic_1;
    }

    public void setIdcard_pic_1(String idcard_pic_1) {
        this.idcard_pic_1 = idcard_pic_1;
    }

    public String getIdcard_pic_2() {
        return idcard_pic_2;
    }

    public void setIdcard_pic_2(String idcard_pic_2) {
        this.idcard_pic_2 = idcard_pic_2;
    }

    public String getIdcard_pic_3() {
        return idcard_pic_3;
    }

    public void setIdcard_pic_3(String idcard_pic_3) {
        this.idcard_pic_3 = idcard_pic_3;
    }
}
