/*
 * Asks a yes-or-no question about deleting a curriculum in an alert that cannot be cancelled. The
 * yes and no buttons go to CurriculumDeleteConfirmListener and CurriculumDeleteCancelListener,
 * which report to the listener stored here. CurriculumDeleteKeyListener swallows the back and
 * search keys, so the buttons are the way out.
 */
package com.alvovik.zforgan.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.zforgan.R;

/**
 * 删除课程的dialog
 */
public class CurriculumDeleteDialog extends DialogFragment {
    /**
     * Package-visible so the button listeners can read it; null until
     * setOnCurriculumDeleteListener is called, which they check.
     */
    CurriculumDeleteListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getActivity().getString(R.string.delete_curriculum_tips));
        builder.setPositiveButton(getActivity().getString(R.string.yes),
                new CurriculumDeleteConfirmListener(this));
        builder.setNegativeButton(getActivity().getString(R.string.no),
                new CurriculumDeleteCancelListener(this));
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Added on top of setCancelable(false) so the search key is swallowed as well as back.
        dialog.setOnKeyListener(new CurriculumDeleteKeyListener(this));
        return dialog;
    }

    public void setOnCurriculumDeleteListener(CurriculumDeleteListener listener) {
        this.listener = listener;
    }
}
