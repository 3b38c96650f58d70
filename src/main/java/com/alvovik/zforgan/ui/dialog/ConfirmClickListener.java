package com.alvovik.zforgan.ui.dialog;

import android.content.DialogInterface;

/**
 * Confirm-button handler that closes the dialog before it notifies the listener.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {

	private final OrganizationPhoneDialog dialog;

	/**
	 * Creates a new delegate which wraps {@code dialog}.
	 * 
	 * @param dialog
	 *            the delegate's parent dialog.
	 */
	ConfirmClickListener(OrganizationPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// Dismissing happens first, so the listener runs with the dialog already closed. With no
		// listener set, the click only closes the dialog.
		dialog.dismiss();
		if (dialog.listener != null) {
			dialog.listener.onClickConfrim();
		}
	}

}
