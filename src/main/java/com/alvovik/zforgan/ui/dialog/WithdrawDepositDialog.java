/*
 * Shows a withdrawal notice, with icon, title and message, that cannot be cancelled and has one
 * sure button. WithdrawDepositClickListener dismisses it and notifies the stored
 * WithdrawDepositListener. WithdrawDepositKeyListener swallows the back and search keys, so the
 * button is the way out.
 */
package com.alvovik.zforgan.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.zforgan.R;

/**
 * 提现dialog
 */
public class WithdrawDepositDialog extends DialogFragment {
    /**
     * Package-visible for WithdrawDepositClickListener; null until setOnWithdrawDepositListener is
     * called.
     */
    WithdrawDepositListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setIcon(R.drawable.icon);
        builder.setTitle(getActivity().getString(R.string.warm_tips));
        builder.setMessage(getActivity().getString(R.string.withdraw_deposit_tips));
        builder.setPositiveButton(getActivity().getString(R.string.orsd_sure),
                new WithdrawDepositClickListener(this));
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Added on top of setCancelable(false) so the search key is swallowed as well as back.
        dialog.setOnKeyListener(new WithdrawDepositKeyListener(this));
        return dialog;
    }

    public void setOnWithdrawDepositListener(WithdrawDepositListener listener) {
        this.listener = listener;
    }
}
