/*
 * On each run, posts the activity's countdown runnable to its handler. The button changes then run
 * on the handler's thread, not the timer's daemon thread.
 */
package com.alvovik.zforgan.ui.startpage;

import java.util.TimerTask;

class ForgetPasswordTimerTask extends TimerTask {

	private final ForgetPasswordActivity activity;

	ForgetPasswordTimerTask(ForgetPasswordActivity forgetPasswordActivity) {
		activity = forgetPasswordActivity;
	}

	@Override
	public void run() {
		activity.handler.post(activity.countdownRunnable);
	}
}
