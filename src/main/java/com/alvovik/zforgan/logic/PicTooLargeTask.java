package com.alvovik.zforgan.logic;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.util.ToastUtil;

/**
 * Shows the too-large toast for a picture that could not be saved, on the handler's thread.
 */
class PicTooLargeTask implements Runnable {
    final ImagePickDialog owner;

    PicTooLargeTask(ImagePickDialog dialog) {
        owner = dialog;
    }

    @Override
    public void run() {
        ToastUtil.toastLong(owner.activity, R.string.pic_too_large);
    }
}
