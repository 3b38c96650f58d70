/*
 * Receives the 1-based exit money option picked in CurExitMoneyDialog.
 */
package com.alvovik.zforgan.ui.dialog;

public interface ExitMoneySureListener {
    public void onSure(int exitMoneySorts);
}
