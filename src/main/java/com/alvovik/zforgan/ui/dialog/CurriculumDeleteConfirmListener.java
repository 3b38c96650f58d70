/*
 * Handles the yes button of CurriculumDeleteDialog: dismisses the fragment first, then calls
 * onClickConfrim on its listener when one is set.
 */
package com.alvovik.zforgan.ui.dialog;

import android.content.DialogInterface;

class CurriculumDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CurriculumDeleteDialog dialog;

    CurriculumDeleteConfirmListener(CurriculumDeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface
                                dialog, int which) {
        // Dismissing comes before the callback, so the receiver runs with the dialog already
        // closing.
        this.dialog.dismiss();
        if(this.dialog.listener != null){
            this.dialog.listener.onClickConfrim();
        }
    }
}
