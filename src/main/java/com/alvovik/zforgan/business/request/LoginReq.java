package com.alvovik.zforgan.business.request;

/**
 * signIn body: the account (the phone number) and the MD5 of the password.
 */
public class LoginReq extends BaseRequset {
    private String account;
    private String password;

    public LoginReq(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
