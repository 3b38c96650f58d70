package com.alvovik.zforgan.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-looper handler that hands each message to the screen (activity or fragment) owning it.
 */
class ScreenHandler extends Handler {
	private final BaseActivity activity;
	private final BaseFragment fragment;

	ScreenHandler(BaseActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
		this.fragment = null;
	}

	ScreenHandler(BaseFragment fragment) {
		super(Looper.getMainLooper());
		this.activity = null;
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity != null) {
			activity.dispatch(msg);
		} else {
			fragment.dispatch(msg);
		}
	}
}
