package com.alvovik.zforgan.business.request;

/**
 * passwordUpdate body: MD5 of the old, the new and the confirmed password.
 */
public class ModificationPasswordReq extends BaseRequset {
    private String old_password;
    private String new_password;
    private String confirm_password;

    public ModificationPasswordReq(String old_password, String new_password, String confirm_password) {
        this.old_password = old_password;
        this.new_password = new_password;
        this.confirm_password = confirm_password;
    }
}
