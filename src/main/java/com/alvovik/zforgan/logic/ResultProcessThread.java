/*
 * Carries one activity result to a background thread, where run passes pick or camera results to
 * the matching ImagePickDialog handler. After handling, it posts a ProgressCloseTask to the
 * dialog's handler, so the progress dialog shown in onActivityResult is closed even when nothing
 * was delivered.
 */
package com.alvovik.zforgan.logic;

import android.content.Intent;

class ResultProcessThread extends Thread {
    final int requestCode;
    final int resultCode;
    final Intent resultData;
    final ImagePickDialog owner;

    ResultProcessThread(ImagePickDialog parent, int rq, int rs, Intent data) {
        owner = parent;
        requestCode = rq;
        resultCode = rs;
        resultData = data;
    }

    @Override
    public void run() {
        if (requestCode == ImagePickDialog.REQUEST_PICK) {
            // Any other code goes straight to closing the dialog.
            owner.handlePickResult(resultCode, resultData);
        } else if (requestCode == ImagePickDialog.REQUEST_CAMERA) {
            owner.handleCameraResult(resultCode, resultData);
        }

        owner.handler.post(new ProgressCloseTask(this));
    }
}
