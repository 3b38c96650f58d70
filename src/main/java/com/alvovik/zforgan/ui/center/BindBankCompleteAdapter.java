/*
 * When the bind dialog reports completion, dismisses that dialog and then finishes
 * BindBankCardActivity, using the activity's package-visible dialog field.
 */
package com.alvovik.zforgan.ui.center;

import com.alvovik.zforgan.ui.dialog.BindBankListener;

class BindBankCompleteAdapter implements BindBankListener {
    final BindBankCardActivity activity;

    BindBankCompleteAdapter(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindBankComplete() {
        activity.bindDialog.dismiss();
        activity.finish();
    }
}
