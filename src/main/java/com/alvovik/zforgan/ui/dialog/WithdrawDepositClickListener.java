/*
 * Handles the sure button of WithdrawDepositDialog: dismisses it, then calls onClickConfrim on its
 * listener when one is set.
 */
package com.alvovik.zforgan.ui.dialog;

import android.content.DialogInterface;

class WithdrawDepositClickListener implements DialogInterface.OnClickListener {
    final WithdrawDepositDialog dialog;

    WithdrawDepositClickListener(WithdrawDepositDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface
                                dialog, int which) {
        this.dialog.dismiss();
        // The null check lets the dialog be shown without a listener; the tap then only closes it.
        if(this.dialog.listener != null){
            this.dialog.listener.onClickConfrim();
        }
    }
}
