/*
 * Relays a tap on the bind view of a BindBankCardDialog to that dialog's BindBankListener, if one
 * is set.
 */
package com.alvovik.zforgan.ui.dialog;

import android.view.View;

class BindBankCardClickListener implements View.OnClickListener {
    final BindBankCardDialog dialog;

    BindBankCardClickListener(BindBankCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The listener is read when the tap happens, so one set after construction still receives
        // it; with none set the tap does nothing.
        if(this.dialog.listener != null){
            this.dialog.listener.onBindBankComplete();
        }
    }
}
