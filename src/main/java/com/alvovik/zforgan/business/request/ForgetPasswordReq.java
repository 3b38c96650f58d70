package com.alvovik.zforgan.business.request;

/**
 * forgetPassword body: phone, SMS code and the MD5 of the new password.
 */
public class ForgetPasswordReq extends BaseRequset {
    private String tel;
    private String code;
    private String password;

    public ForgetPasswordReq(String tel, String code, String password) {
        this.tel = tel;
        this.code = code;
        this.password = password;
    }
}
