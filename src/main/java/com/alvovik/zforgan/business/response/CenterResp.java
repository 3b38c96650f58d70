package com.alvovik.zforgan.business.response;

import java.io.Serializable;

/**
 * 个人中心: contact email, the bound card number ("" when none) and the balance.
 */
public class CenterResp extends BaseResp implements Serializable {
    private String email;
    private String card_no;
    private double balance;

    public String getEmail() {
        return email;
    }

    public String getCard_no() {
        return card_no;
    }

    public double getBalance() {
        return balance;
    }
}
