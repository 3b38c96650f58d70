/*
 * Only the end callback acts; the start and repeat callbacks are empty.
 */
package com.alvovik.zforgan.ui.startpage;

import android.view.animation.Animation;

/**
 * Starts the automatic login once the splash fade-in has finished.
 */
class SplashAnimationListener implements Animation.AnimationListener {

	private final SplashActivity activity;

	SplashAnimationListener(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// autoLogin waits until the fade-in has ended, so the login never starts before the
		// animation finishes.
		activity.autoLogin();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
