/*
 * Runnable posted by AuthPictureListener that displays a picked local picture in its slot's image
 * view.
 */
package com.alvovik.zforgan.logic;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.model.AuthObj;
import com.alvovik.zforgan.ui.BaseActivity;

class PictureLoadTask implements Runnable {
	final AuthPictureListener outer;
	final String path;
	final AuthObj authObj;

	PictureLoadTask(AuthPictureListener outer, String path, AuthObj authObj) {
		this.outer = outer;
		this.path = path;
		this.authObj = authObj;
	}
	@Override
	public void run() {
		ImageLoader.getInstance().displayImage(outer.owner.filePrefix+path, authObj.getImg_auth(), ((BaseActivity)outer.owner.activity).getDisplayImageOptions(R.drawable.default_rect), new LocalImageLoadListener(outer.owner,outer.owner.currentIndex));
	}
}
