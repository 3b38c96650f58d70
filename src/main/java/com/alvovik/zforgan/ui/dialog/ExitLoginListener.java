/*
 * Callback with one completion method for logging out, stored by ExitLoginDialog.
 */
package com.alvovik.zforgan.ui.dialog;

public interface ExitLoginListener {
    public void onExitLoginComplete();
}
