/*
 * Keeps a list of authentication photo slots, each an AuthObj with its own image view and delete
 * view. After the slots are added, initData creates one shared ImagePickDialog and binds click and
 * delete listeners that carry each slot's index. It also loads any existing network images and
 * hooks AuthPictureListener to the picker. onActivityResult then forwards picker results, and the
 * listener and PictureLoadTask read this object's fields directly.
 */
package com.alvovik.zforgan.logic;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.model.AuthObj;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.LogUtil;

import java.util.ArrayList;

/**
 * 认证 照片管理类
 */
public class AuthPhotoManager {

	String filePrefix = "file://";
	ArrayList<AuthObj> authObjs = new ArrayList<AuthObj>();
	Handler handler;
	
	public AuthPhotoManager(Activity activity, Handler handler) {
		super();
		this.activity = activity;
		this.handler = handler;
	}
	/**
	 * Null slots are dropped, so indexes count only the slots actually added.
	 */
	public void add(AuthObj authObj) {
		if(authObj!=null){
			this.authObjs.add(authObj);
		}
	}
	public AuthObj get(int index){
		return authObjs.get(index);
	}
	public ArrayList<AuthObj> getAuthObjs() {
		return authObjs;
	}
	

	Activity activity;
	ImagePickDialog photoPicker;
	/**
	 * Index of the slot that a picked picture is written to; this class never assigns it, so here
	 * it keeps its default of 0.
	 */
	int currentIndex;
	/**
	 * Binds listeners only for the slots present now, so every add must come first; calling it
	 * again creates a new picker and rebinds all slots.
	 */
	public void initData(){

		photoPicker = new ImagePickDialog(activity, handler, false);
		// 加载网络图片
		int count=authObjs.size();
		for (int i = 0; i < count; i++) {

			AuthObj authObj=authObjs.get(i);
			ImageView img_auth = authObj.getImg_auth();
			ImageView img_delete = authObj.getImg_delete();
			String netImgPath = authObj.getNetImgPath();

			img_auth.setOnClickListener(new AuthImageClickListener(this,i));
			img_delete.setOnClickListener(new ClearImageClickListener(this,i));
			
			if (authObj.getHaveImg() == 1) {
				LogUtil.D("netImgPath:"+netImgPath);
				ImageLoader.getInstance().displayImage(UrlConfig.uploadsUrl + netImgPath, img_auth, ((BaseActivity)activity).getDisplayImageOptions(R.drawable.default_rect), new NetImageLoadListener(this,i));
			} 
			
		}
		photoPicker.setOnPictureListener(new AuthPictureListener(this));
	}
	

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that arrive before initData are ignored because the picker does not exist yet.
		if (photoPicker != null) {
			photoPicker.onActivityResult(requestCode, resultCode, data);
		}
	}

}
