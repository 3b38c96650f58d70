/*
 * Holds the bank card bound to the account as Gson fills it from JSON: opening bank, card number
 * and account holder. It is read-only, with getters and no setters.
 */
package com.alvovik.zforgan.business.response;

/**
 * The bound bank card.
 */
public class BankCardInfoResp extends BaseResp {
    private String open_bank;//开户行
    private String card_no;//卡号
    private String account_name;//开户名

    public String getOpen_bank() {
        return open_bank;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getAccount_name() {
        return account_name;
    }
}
