/*
 * Registers one receiver for a set of action strings as soon as it is constructed, and forwards
 * each matching broadcast to the listener given later. onDestroy unregisters the receiver. It
 * should be called once, before the context ends, because Android rejects unregistering a receiver
 * twice.
 */
package com.alvovik.zforgan.broadcast;

import android.content.Context;
import android.content.IntentFilter;

public class BroadcastManager {
    private BroadcastForwarder receiver;
    private String[] actions;
    private Context context;

    BroadcastListener listener;

    public BroadcastManager(Context context, String[] actions) {
        this.actions = actions;
        this.context = context;

        registerReceiver();
    }

    private void registerReceiver() {
        receiver = new BroadcastForwarder(this);
        IntentFilter intentFilter = new IntentFilter();
        // A null actions array throws here. An empty array registers a filter that matches no
        // broadcast.
        for (String action : actions) {
            intentFilter.addAction(action);
        }

        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Can be replaced or set to null at any time; BroadcastForwarder reads the field anew for each
     * broadcast.
     */
    public void setOnMyBroadCastListener(BroadcastListener listener) {
        this.listener = listener;
    }

    public void onDestroy() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
