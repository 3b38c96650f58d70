package com.alvovik.zforgan.ui.startpage;

import android.content.Intent;

/**
 * Without saved credentials the splash goes on to the login screen.
 */
class SplashDelayedRunnable implements Runnable {

	private final SplashActivity activity;

	SplashDelayedRunnable(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
	}
}
