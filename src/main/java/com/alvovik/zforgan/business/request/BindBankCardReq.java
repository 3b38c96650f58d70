/*
 * Carries the card number, opening bank and account holder for binding a bank card. All three are
 * set once in the constructor, and there are no setters. The field names become the JSON keys when
 * Gson serialises the bean.
 */
package com.alvovik.zforgan.business.request;

/**
 * bindCard body; the dialog shows the same values back.
 */
public class BindBankCardReq extends BaseRequset {
    private String card_no;//卡号
    private String open_bank;//开户行
    private String account_name;//开户名

    public BindBankCardReq(String card_no, String open_bank, String account_name) {
        this.card_no = card_no;
        this.open_bank = open_bank;
        this.account_name = account_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getOpen_bank() {
        return open_bank;
    }

    public String getAccount_name() {
        return account_name;
    }
}
