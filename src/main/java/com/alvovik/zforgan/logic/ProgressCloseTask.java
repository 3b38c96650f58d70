/*
 * Runnable posted to the dialog's handler that closes the progress dialog opened in
 * onActivityResult; the activity must be a BaseActivity.
 */
package com.alvovik.zforgan.logic;

import com.alvovik.zforgan.ui.BaseActivity;

class ProgressCloseTask implements Runnable {
    final ResultProcessThread worker;

    ProgressCloseTask(ResultProcessThread thread) {
        worker = thread;
    }

    @Override
    public void run() {
        ((BaseActivity) worker.owner.activity).closeProgressDialog();
    }
}
