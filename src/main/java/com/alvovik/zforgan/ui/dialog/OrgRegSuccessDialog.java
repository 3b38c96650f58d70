/*
 * Shows a notice about successful organization registration, with icon, title and message, that
 * cannot be cancelled and has one sure button. OrgRegSuccessConfirmListener dismisses it and
 * notifies the stored OnConfirmListener. OrgRegSuccessKeyListener swallows the back and search
 * keys.
 */
package com.alvovik.zforgan.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.zforgan.R;

public class OrgRegSuccessDialog extends DialogFragment {
    /**
     * Package-visible for OrgRegSuccessConfirmListener; null until setOnOrgRegSuccessListener is
     * called.
     */
    OnConfirmListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setIcon(R.drawable.icon);
        builder.setTitle(getActivity().getString(R.string.warm_tips));
        builder.setMessage(getActivity().getString(R.string.org_reg_success_msg));
        builder.setPositiveButton(getActivity().getString(R.string.org_reg_success_sure),
                new OrgRegSuccessConfirmListener(this));
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Added on top of setCancelable(false) so the search key is swallowed as well as back.
        dialog.setOnKeyListener(new OrgRegSuccessKeyListener(this));
        return dialog;
    }

    public void setOnOrgRegSuccessListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
