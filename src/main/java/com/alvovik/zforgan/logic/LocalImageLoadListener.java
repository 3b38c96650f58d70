/*
 * Image-loading callback for a slot showing a local photo. A failed load marks the slot's AuthObj
 * as empty (haveImg 0). A completed load marks it as local (haveImg 2) and shows its delete icon.
 * Start and cancel events do nothing.
 */
package com.alvovik.zforgan.logic;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.alvovik.zforgan.model.AuthObj;
import com.alvovik.zforgan.util.LogUtil;

class LocalImageLoadListener implements ImageLoadingListener{
	
	final AuthPhotoManager manager;
	private int position;

    LocalImageLoadListener(AuthPhotoManager manager, int position){
        this.manager = manager;
        this.position = position;
        
    }
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		LogUtil.D("Loc_onLoadingFailed_index:"+position);
		AuthObj authObj = manager.authObjs.get(position);
		authObj.setHaveImg(0);
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		LogUtil.D("Loc_onLoadingComplete_index:"+position);
		
		AuthObj authObj = manager.authObjs.get(position);
		// Because of this path check, a slot whose local path was cleared while the image was
		// loading stays empty instead of being switched to state 2.
		if(!TextUtils.isEmpty(authObj.getLocImgPath())){
			authObj.setHaveImg(2);
			authObj.getImg_delete().setVisibility(View.VISIBLE);
		}
		
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
		
	}
	

}
