/*
 * Each run lowers RegisterActivity's static countdownSeconds by one and shows it on the send-code
 * button. Once it falls below zero, the button is re-enabled and relabelled, and the countdown
 * timer is cancelled.
 */
package com.alvovik.zforgan.ui.startpage;

import com.alvovik.zforgan.R;

class RegisterCountdownRunnable implements Runnable {

	private final RegisterActivity activity;

	RegisterCountdownRunnable(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	@Override
	public void run() {
		RegisterActivity.countdownSeconds--;
		activity.sendCodeButton.setText(RegisterActivity.countdownSeconds+"");
		// The check comes after the decrement, so the display goes down to 0. The next run briefly
		// sets -1, which is replaced by the label here.
		if(RegisterActivity.countdownSeconds <0){
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton.setText(R.string.relogin);
			activity.countdownTimer.cancel();
		}
	}
}
