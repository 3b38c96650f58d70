/*
 * Image-loading callback for a slot showing a server image. A failed load resets the slot's
 * AuthObj to haveImg 0, and a completed load with a non-empty network path shows its delete icon.
 * Neither step runs when the AuthObj's status is 2, so such a slot keeps its image state and gets
 * no delete icon. Start is only logged; cancel does nothing.
 */
package com.alvovik.zforgan.logic;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.alvovik.zforgan.model.AuthObj;
import com.alvovik.zforgan.util.LogUtil;

class NetImageLoadListener implements ImageLoadingListener{
	
	final AuthPhotoManager manager;
	private int position;

    NetImageLoadListener(AuthPhotoManager manager, int position){
        this.manager = manager;
        this.position = position;
        
    }
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		LogUtil.D("Net_onLoadingStarted_index_s:"+imageUri);
		
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		LogUtil.D("Net_onLoadingFailed_index:"+position);
		AuthObj authObj = manager.authObjs.get(position);
		if(authObj.getStatus()!=2){
			authObj.setHaveImg(0);
		}
		
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		AuthObj authObj = manager.authObjs.get(position);
		if(!TextUtils.isEmpty(authObj.getNetImgPath())&&authObj.getStatus()!=2){
			authObj.getImg_delete().setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
		
	}
	

}
