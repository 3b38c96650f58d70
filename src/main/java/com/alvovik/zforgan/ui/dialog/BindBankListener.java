/*
 * Callback a BindBankCardDialog calls when its bind view is tapped.
 */
package com.alvovik.zforgan.ui.dialog;

public interface BindBankListener {
    public void onBindBankComplete();
}
