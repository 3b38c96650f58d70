/*
 * Presents a version update notice built from a VersionResp passed in the fragment arguments,
 * joining its description strings into the message. The download button starts DownloadService
 * through VersionUpdateDownloadClickListener, which reads versionResp from this fragment. A cancel
 * button appears only when status is 1.
 */
package com.alvovik.zforgan.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.response.VersionResp;

public class VersionUpdateDialog extends DialogFragment {

	/**
	 * Package-visible so the download listener can pass it on; set when onCreateDialog runs.
	 */
	VersionResp versionResp;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The arguments must hold a VersionResp under this key with a non-null description array.
		versionResp = (VersionResp) getArguments().getSerializable("INTENT_VERSION_OBJ_KEY");
		StringBuilder description = new StringBuilder();
		for (int i = 0; i < versionResp.getDescription().length; i++) {
			// Strings are appended with no separator, so any line breaks must already be inside
			// them.
			description.append(versionResp.getDescription()[i]);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.app_version_update_title));

		builder.setMessage(description.toString());
		builder.setPositiveButton(R.string.app_version_update_btn_download, new VersionUpdateDownloadClickListener
				(this));

		// For any other status there is no cancel button, though the alert can still be closed
		// with the back key or an outside touch.
		if (versionResp.getStatus() == 1) {
			builder.setNegativeButton(R.string.cancel, new VersionUpdateCancelClickListener(this));
		}

		return builder.create();
	}
}
