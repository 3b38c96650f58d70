/*
 * Consumes back and search key events for CurriculumDeleteDialog by returning true; returning
 * false lets every other key take its normal path.
 */
package com.alvovik.zforgan.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class CurriculumDeleteKeyListener implements DialogInterface.OnKeyListener {
    final CurriculumDeleteDialog dialog;

    CurriculumDeleteKeyListener(CurriculumDeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event){
        // The event action is not checked, so both key down and key up are consumed.
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH){
            return true;
        }else{
            return false;
        }
    }
}
