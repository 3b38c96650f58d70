/*
 * Starts DownloadService for the update shown in VersionUpdateDialog when its download button is
 * tapped, passing the dialog's VersionResp in the intent under the same key the dialog's arguments
 * use.
 */
package com.alvovik.zforgan.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvovik.zforgan.service.DownloadService;

class VersionUpdateDownloadClickListener implements DialogInterface
        .OnClickListener {
    final VersionUpdateDialog dialog;

    VersionUpdateDownloadClickListener(VersionUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface
                                dialog, int which) {

        Intent downloaderServer = new Intent(this.dialog.getActivity(), DownloadService.class);

        downloaderServer.putExtra("INTENT_VERSION_OBJ_KEY", this.dialog.versionResp);
        // Needs the fragment still attached, because getActivity supplies both the intent's
        // context and the startService call.
        this.dialog.getActivity().startService(downloaderServer);
    }
}
