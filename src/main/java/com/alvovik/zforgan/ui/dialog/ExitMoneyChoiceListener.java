/*
 * Reacts to a row tap in CurExitMoneyDialog by reporting the 1-based choice to the
 * ExitMoneySureListener, if any, and then dismissing the dialog.
 */
package com.alvovik.zforgan.ui.dialog;

import android.content.DialogInterface;

import com.alvovik.zforgan.util.LogUtil;

class ExitMoneyChoiceListener implements DialogInterface.OnClickListener {
    final CurExitMoneyDialog dialog;

    ExitMoneyChoiceListener(CurExitMoneyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int selected) {

        LogUtil.D("which:" + selected);
        if(this.dialog.sureListener!=null){
            // Turns the list index back into an id: tapping the first row reports 1, the reverse
            // of toIndex in the dialog.
            this.dialog.sureListener.onSure(selected + 1);
        }
        this.dialog.dismiss();
    }
}
