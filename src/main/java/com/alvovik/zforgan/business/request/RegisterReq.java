package com.alvovik.zforgan.business.request;

/**
 * signUp body: phone, MD5 of the password and the SMS code.
 */
public class RegisterReq extends BaseRequset {
    private String tel;
    private String password;
    private String code;

    public RegisterReq(String tel, String password, String code) {
        this.tel = tel;
        this.password = password;
        this.code = code;
    }
}
