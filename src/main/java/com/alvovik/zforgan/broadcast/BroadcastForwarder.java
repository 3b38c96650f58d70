/*
 * Receiver that BroadcastManager registers. It passes each matching broadcast to the manager's
 * listener as it stands at delivery time, so broadcasts that arrive while no listener is set are
 * dropped.
 */
package com.alvovik.zforgan.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BroadcastForwarder extends BroadcastReceiver {

	final BroadcastManager manager;

	BroadcastForwarder(BroadcastManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (manager.listener != null) {
			manager.listener.onReceive(context, intent);
		}
	}
}
