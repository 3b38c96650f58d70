/*
 * Logs the user out when the confirm button of ExitLoginDialog is tapped: clears the stored
 * session, broadcasts BROADCAST_QUIT_ACTIVITY, opens LoginActivity and finishes the host activity.
 */
package com.alvovik.zforgan.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvovik.zforgan.logic.UserSession;
import com.alvovik.zforgan.ui.startpage.LoginActivity;

class ExitLoginConfirmListener implements DialogInterface.OnClickListener {
    final ExitLoginDialog dialog;

    ExitLoginConfirmListener(ExitLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface
                                dialog, int which) {

        // Every step goes through getActivity, so the fragment must still be attached when tapped.
        UserSession.clearUserInfo(this.dialog.getActivity());
        this.dialog.getActivity().sendBroadcast(new Intent("BROADCAST_QUIT_ACTIVITY"));

        Intent intent = new Intent(this.dialog.getActivity(),LoginActivity.class);
        this.dialog.startActivity(intent);
        // Finishing comes last so the host activity is still available for the broadcast and the
        // activity start before it.
        this.dialog.getActivity().finish();
    }
}
