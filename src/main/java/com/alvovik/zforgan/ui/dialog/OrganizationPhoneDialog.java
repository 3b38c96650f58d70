/*
 * Shows an alert that cannot be cancelled, with a hard-coded Chinese title and button text, an
 * optional message and one confirm button. The message must be given through setMsg before the
 * dialog is created, because onCreateDialog reads it once.
 */
package com.alvovik.zforgan.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 机构电话
 */
public class OrganizationPhoneDialog extends DialogFragment {



	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Null until setOnOrganizationPhoneListener is called.
	 */
	OrganizationPhoneListener listener;
	/**
	 * Held only as a plain field, so a fragment recreated by the system starts with it null.
	 */
	private String msg;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle("机构电话");
		// A null or empty message leaves the alert with just its title and button.
		if (!TextUtils.isEmpty(msg)) {
			builder.setMessage(msg);
		}
		builder.setPositiveButton("确定", new ConfirmClickListener(this));
		final Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new BackKeyListener(this));
		return dialog;
	}


	public void setOnOrganizationPhoneListener(OrganizationPhoneListener listener) {
		this.listener = listener;
	}
}
