/*
 * Runs on the Timer's thread and only posts the countdown runnable, so the button changes happen
 * on the handler's thread.
 */
package com.alvovik.zforgan.ui.startpage;

import java.util.TimerTask;

class RegisterTimerTask extends TimerTask {

	private final RegisterActivity activity;

	RegisterTimerTask(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	@Override
	public void run() {
		activity.handler.post(activity.countdownRunnable);
	}
}
