/*
 * Consumes every key event sent to the bind dialog, back included, because onKey returns true
 * without looking at the key.
 */
package com.alvovik.zforgan.ui.center;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BindDialogKeyListener implements DialogInterface.OnKeyListener {
    final BindBankCardActivity activity;

    BindDialogKeyListener(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
