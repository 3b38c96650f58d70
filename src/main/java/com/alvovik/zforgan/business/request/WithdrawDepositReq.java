package com.alvovik.zforgan.business.request;

/**
 * withdraws body: the amount as typed; the server pays it to the card bound to the token.
 */
public class WithdrawDepositReq extends BaseRequset {
    private String amount;

    public WithdrawDepositReq(String amount) {
        this.amount = amount;
    }
}
