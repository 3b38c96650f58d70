/*
 * Negative button handler for VersionUpdateDialog; its body is empty, so tapping cancel just lets
 * the alert close.
 */
package com.alvovik.zforgan.ui.dialog;

import android.content.DialogInterface;

class VersionUpdateCancelClickListener implements DialogInterface.OnClickListener {
	final VersionUpdateDialog dialog;

	VersionUpdateCancelClickListener(VersionUpdateDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
