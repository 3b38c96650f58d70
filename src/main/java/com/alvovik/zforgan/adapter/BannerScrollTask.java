/*
 * Timer task that, while the controller is running, increments the shared page counter under the
 * controller's lock and sends the new value to the handler as arg1, with the controller's message
 * code.
 */
package com.alvovik.zforgan.adapter;

import android.os.Message;

import java.util.TimerTask;

class BannerScrollTask extends TimerTask {
	final BannerController owner;

	BannerScrollTask(BannerController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Checked on each tick, so onPause stops messages even before the timer's cancel takes
		// effect.
		if (owner.running) {
			Message msg = owner.handler.obtainMessage();
			msg.what = owner.what;
			synchronized (owner) {
				owner.currentPage++;
				msg.arg1 = owner.currentPage;
			}
			owner.handler.sendMessage(msg);
		}
	}
}
