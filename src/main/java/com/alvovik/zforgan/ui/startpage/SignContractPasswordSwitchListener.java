/*
 * Each change of the switch swaps the password field's transformation between clear and masked,
 * then moves the cursor back to the end of the text.
 */
package com.alvovik.zforgan.ui.startpage;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.alvovik.zforgan.widget.SwitchButton;

/**
 * The switch beside the password: on shows the password in clear text, off hides it again.
 */
class SignContractPasswordSwitchListener implements SwitchButton.OnCheckedChangeListener {
	private final SignContractActivity activity;

	SignContractPasswordSwitchListener(SignContractActivity signContractActivity) {
		activity = signContractActivity;
	}

	@Override
	public void onCheckedChanged(SwitchButton view, boolean isChecked) {
		if (isChecked) {
			// HideReturnsTransformationMethod shows the typed characters as they are.
			activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// Without this the cursor could sit elsewhere after the swap. Setting it to the text
		// length means further typing appends.
		activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
	}
}
