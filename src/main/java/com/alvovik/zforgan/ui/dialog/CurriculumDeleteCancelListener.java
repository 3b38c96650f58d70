/*
 * Handles the no button of CurriculumDeleteDialog by calling onCancle on its listener when one is
 * set; the alert's own button handling closes the dialog.
 */
package com.alvovik.zforgan.ui.dialog;

import android.content.DialogInterface;

class CurriculumDeleteCancelListener implements DialogInterface.OnClickListener {
    final CurriculumDeleteDialog dialog;

    CurriculumDeleteCancelListener(CurriculumDeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(this.dialog.listener != null){
            this.dialog.listener.onCancle();
        }
    }
}
