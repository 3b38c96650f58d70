package com.alvovik.zforgan.business.request;

/**
 * quickApply body: organisation name, phone and password (sent as typed by the caller).
 */
public class SignContractReq extends BaseRequset {
    private String name;
    private String tel;
    private String password;

    public SignContractReq(String name, String tel, String password) {
        this.name = name;
        this.tel = tel;
        this.password = password;
    }
}
