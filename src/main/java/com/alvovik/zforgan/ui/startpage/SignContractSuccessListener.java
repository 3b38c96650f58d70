package com.alvovik.zforgan.ui.startpage;

import com.alvovik.zforgan.ui.dialog.OnConfirmListener;

/**
 * After the application was accepted the user confirms the notice and returns to the login.
 */
class SignContractSuccessListener implements OnConfirmListener {

	private final SignContractActivity activity;

	SignContractSuccessListener(SignContractActivity signContractActivity) {
		activity = signContractActivity;
	}

	@Override
	public void onClickConfrim() {
		activity.finish();
	}
}
