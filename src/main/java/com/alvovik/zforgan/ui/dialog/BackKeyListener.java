package com.alvovik.zforgan.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key handler that stops the back and search keys from closing the dialog.
 */
class BackKeyListener implements DialogInterface.OnKeyListener {

	private final OrganizationPhoneDialog dialog;

	/**
	 * Creates a new delegate that will wrap the provided dialog.
	 *
	 * @param dialog
	 *            the dialog to wrap.
	 */
	BackKeyListener(OrganizationPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		// consume back and search keys so the dialog stays open
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		} else {
			// Other keys return false, so the dialog's default key handling still applies.
			return false;
		}
	}
}
