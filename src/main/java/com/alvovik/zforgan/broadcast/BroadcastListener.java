/*
 * Callback that BroadcastManager's receiver calls with the context and intent of each broadcast
 * matching the manager's actions.
 */
package com.alvovik.zforgan.broadcast;

import android.content.Context;
import android.content.Intent;

public interface BroadcastListener {
	public void onReceive(Context context, Intent intent);
}
