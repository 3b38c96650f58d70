/*
 * Receives the check states of CurPhaseDialog, one entry per list position.
 */
package com.alvovik.zforgan.ui.dialog;

public interface PhaseSureListener {
    public void onSure(boolean[] selected);
}
