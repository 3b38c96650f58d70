/*
 * Shows a confirm-or-cancel alert asking whether to log out: confirm runs the logout in
 * ExitLoginConfirmListener and cancel does nothing further. Unlike the non-cancelable dialogs
 * here, it can still be closed with the back key or an outside touch.
 */
package com.alvovik.zforgan.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.zforgan.R;

public class ExitLoginDialog extends DialogFragment {
    private ExitLoginListener listener;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getString(R.string.should_exit_login));
        builder.setPositiveButton(R.string.confirm, new ExitLoginConfirmListener(this));
        builder.setNegativeButton(R.string.cancel, new ExitLoginCancelListener(this));
        return builder.create();
    }

    public void setOnExitLoginListener(ExitLoginListener listener) {
        this.listener = listener;
    }
}
