package com.alvovik.zforgan.ui;

import android.content.Context;
import android.content.Intent;

import com.alvovik.zforgan.broadcast.BroadcastListener;

/**
 * Closes the screen on "BROADCAST_QUIT_ACTIVITY" (logout, password change) unless it opts out
 * through quitOfParent.
 */
class QuitBroadcastListener implements BroadcastListener {
	private final BaseActivity activity;

	QuitBroadcastListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.quitOfParent()) {
			activity.finish();
		}
	}
}
