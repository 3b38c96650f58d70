/*
 * Receives the confirm tap of WithdrawDepositDialog after the dialog is dismissed.
 */
package com.alvovik.zforgan.ui.dialog;

public interface WithdrawDepositListener {

    /**点击确认*/
    public void onClickConfrim();
}
