/*
 * Click handler for one photo slot of an AuthPhotoManager, picked by position. It reads that
 * slot's AuthObj and switches on its haveImg value: it either opens the manager's shared photo
 * picker, or shows the slot's remote or local image in PhotoViewActivity.
 */
package com.alvovik.zforgan.logic;

import android.content.Intent;
import android.view.View;

import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.model.AuthObj;
import com.alvovik.zforgan.ui.activity.PhotoViewActivity;
import com.alvovik.zforgan.util.LogUtil;

class AuthImageClickListener implements View.OnClickListener{
	final AuthPhotoManager manager;
	private int position;
    AuthImageClickListener(AuthPhotoManager manager, int position){
        this.manager = manager;
        this.position = position;
    }
	@Override
	public void onClick(View v) {
		AuthObj authObj = manager.authObjs.get(position);
		switch(authObj.getHaveImg()){
		case 0:
			// currentIndex is set before the dialog opens because every slot's listener uses the
			// same manager.photoPicker object.
			manager.currentIndex=position;
			manager.photoPicker.showDialog();
			break;
		case 1:
			Intent intent = new Intent(manager.activity, PhotoViewActivity.class);
			// State 1 shows the server copy: the uploads base URL followed by the slot's network
			// path.
			intent.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY", UrlConfig.uploadsUrl+authObj.getNetImgPath());
			manager.activity.startActivity(intent);
			break;
		case 2:
			Intent intent1 = new Intent(manager.activity, PhotoViewActivity.class);
			// State 2 shows the local file: the manager's file prefix followed by the slot's local
			// path.
			intent1.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY", manager.filePrefix+authObj.getLocImgPath());
			LogUtil.D("locImgPathPrefix+locImgPath:"+manager.filePrefix+authObj.getLocImgPath());
			manager.activity.startActivity(intent1);
			break;
		default:
			break;
		}
	}
	
	
}
