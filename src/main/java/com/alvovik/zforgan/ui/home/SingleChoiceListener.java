/*
 * Takes the 1-based choice from the refund dialog, stores it as allowRefund and shows
 * refundNames[choice - 1]. For example, choice 2 shows refundNames[1]. A choice of 0 or less
 * changes nothing.
 */
package com.alvovik.zforgan.ui.home;

import com.alvovik.zforgan.ui.dialog.ExitMoneySureListener;

//监听
class SingleChoiceListener implements ExitMoneySureListener {
    final PublicCurOneActivity activity;

    SingleChoiceListener(PublicCurOneActivity publicCurOneActivity) {
        activity = publicCurOneActivity;
    }

    @Override
    public void onSure(int achoice) {
        if (achoice >= 1) {
            activity.allowRefund = achoice;
            activity.allowRefundText.setText(activity.refundNames[achoice - 1]);
        }
    }

}
