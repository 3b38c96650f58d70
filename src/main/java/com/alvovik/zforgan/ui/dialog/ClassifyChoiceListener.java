/*
 * Mirrors each check or uncheck in the classify multi-choice list into the dialog's selected
 * array, by list position, and logs that position.
 */
package com.alvovik.zforgan.ui.dialog;

import android.content.DialogInterface;

import com.alvovik.zforgan.util.LogUtil;

class ClassifyChoiceListener implements DialogInterface
        .OnMultiChoiceClickListener {
    final CurClassifyDialog dialog;

    ClassifyChoiceListener(CurClassifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface
                                dialog, int which, boolean isChecked) {
        // Relies on the list having no more items than selected has slots; CurClassifyDialog
        // creates it with five.
        this.dialog.selected[which] = isChecked;
        LogUtil.D("which:" + which);
    }
}
