package com.alvovik.zforgan.business.request;

/**
 * sms body: the phone to text and what the code is for (1 register, 2 forgotten password).
 */
public class SmsCodeReq extends BaseRequset {
    private String tel;
    private int type;

    public SmsCodeReq(String tel, int type) {
        this.tel = tel;
        this.type = type;
    }
}
