/*
 * One tick of the forget-password countdown. It lowers the shared seconds count and shows it on
 * the send-code button. Below zero it re-enables the button, sets the relogin text and cancels the
 * timer.
 */
package com.alvovik.zforgan.ui.startpage;

import com.alvovik.zforgan.R;

class CountdownRunnable implements Runnable {

	private final ForgetPasswordActivity activity;

	CountdownRunnable(ForgetPasswordActivity forgetPasswordActivity) {
		activity = forgetPasswordActivity;
	}

	@Override
	public void run() {
		ForgetPasswordActivity.countdownSeconds--;
		activity.sendCodeButton.setText(ForgetPasswordActivity.countdownSeconds+"");
		// Starting from 60 the button reads 59 down to 0. The tick that reaches -1 writes "-1" and
		// then replaces it at once with the relogin text.
		if(ForgetPasswordActivity.countdownSeconds <0){
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton.setText(R.string.relogin);
			activity.countdownTimer.cancel();
		}
	}
}
