/*
 * When the withdraw dialog is confirmed, clears the amount field and finishes
 * WithdrawDepositActivity through its package-visible field.
 */
package com.alvovik.zforgan.ui.center;

import com.alvovik.zforgan.ui.dialog.WithdrawDepositListener;

class WithdrawConfirmAdapter implements WithdrawDepositListener {

    final WithdrawDepositActivity activity;

    WithdrawConfirmAdapter(WithdrawDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickConfrim() {
        activity.amountEdit.setText("");
        activity.finish();
    }
}
