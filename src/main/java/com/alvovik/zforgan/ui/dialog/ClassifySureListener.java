/*
 * Receives the check states of CurClassifyDialog, one entry per list position.
 */
package com.alvovik.zforgan.ui.dialog;

public interface ClassifySureListener {
    public void onSure(boolean[] selected);
}
