/*
 * Cancel button handler for ExitLoginDialog; its body is empty, so tapping cancel just lets the
 * alert close.
 */
package com.alvovik.zforgan.ui.dialog;

import android.content.DialogInterface;

class ExitLoginCancelListener implements DialogInterface.OnClickListener {
    final ExitLoginDialog dialog;

    ExitLoginCancelListener(ExitLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface
                                dialog, int which) {

    }

}
