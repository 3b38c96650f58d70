/*
 * Positive button of CurClassifyDialog: hands the current selected array to the
 * ClassifySureListener, if any, then dismisses the dialog.
 */
package com.alvovik.zforgan.ui.dialog;

import android.content.DialogInterface;

class ClassifyConfirmListener implements DialogInterface
        .OnClickListener {
    final CurClassifyDialog dialog;

    ClassifyConfirmListener(CurClassifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface
                                dialog, int which) {
        if(this.dialog.sureListener!=null){
            // Passes the dialog's own array, not a copy, so the receiver holds the same object the
            // choice listener writes into.
            this.dialog.sureListener.onSure(this.dialog.selected);
        }

        this.dialog.dismiss();
    }
}
