/*
 * Handles the sure button of OrgRegSuccessDialog: dismisses it, then calls onClickConfrim on its
 * OnConfirmListener when one is set.
 */
package com.alvovik.zforgan.ui.dialog;

import android.content.DialogInterface;

class OrgRegSuccessConfirmListener implements DialogInterface.OnClickListener {
    final OrgRegSuccessDialog dialog;

    OrgRegSuccessConfirmListener(OrgRegSuccessDialog dialog) {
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
