/*
 * Receives a picked picture path, records it on the slot at the owner's currentIndex, and posts a
 * PictureLoadTask to the owner's handler to show it.
 */
package com.alvovik.zforgan.logic;

import android.text.TextUtils;

import com.alvovik.zforgan.model.AuthObj;
import com.alvovik.zforgan.util.LogUtil;

class AuthPictureListener implements OnPictureListener {
	final AuthPhotoManager owner;
	AuthPictureListener(AuthPhotoManager owner) {
		this.owner = owner;
	}

	@Override
	public void pictureCall(String path) {
		LogUtil.D("setOnPictureListener:" + path);
		// Empty or null paths are ignored.
		if (!TextUtils.isEmpty(path)) {
				AuthObj authObj=owner.authObjs.get(owner.currentIndex);
				authObj.setLocImgPath(path);
				owner.handler.post(new PictureLoadTask(this, path, authObj));
		}
	}
}
