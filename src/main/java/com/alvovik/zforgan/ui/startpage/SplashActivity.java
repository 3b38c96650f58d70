/*
 * Splash screen. It loads the splash image and fades it in over five seconds, with a
 * SplashAnimationListener on the fade. autoLogin logs in with the saved account and MD5 password
 * when both exist, and otherwise posts SplashDelayedRunnable after two seconds. A login reply with
 * what 1 opens MainTabActivity, and failureOperation opens LoginActivity.
 */
package com.alvovik.zforgan.ui.startpage;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.api.LoginTask;
import com.alvovik.zforgan.business.request.LoginReq;
import com.alvovik.zforgan.business.response.UserInfoResp;
import com.alvovik.zforgan.logic.UserSession;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.ui.MainTabActivity;
import com.alvovik.zforgan.util.LogUtil;
import com.alvovik.zforgan.util.PreferenceUtil;

public class SplashActivity extends BaseActivity {

	private PreferenceUtil sharedPrefs;
	private ImageView splashImage;
    boolean firstUse;

	@Override
	public int getContentView() {
		return R.layout.activity_splash;
	}

	@Override
	public void initView() {
		splashImage = (ImageView) findViewById(R.id.welcom_background_image);
		sharedPrefs = PreferenceUtil.getInstance(this);
		firstUse = sharedPrefs.getBoolean("IS_FIRST_USE");
	}

	@Override
	public void initData() {
		// Alpha runs from 0.1 to 1.0, so the image starts faint rather than fully transparent.
		AlphaAnimation fadeIn = new AlphaAnimation(0.1f, 1.0f);
		fadeIn.setDuration(5000);
		ImageLoader.getInstance().displayImage(
				"drawable://" + R.mipmap.splash_image, splashImage);
		splashImage.startAnimation(fadeIn);
		fadeIn.setAnimationListener(new SplashAnimationListener(this));
	}


	@Override
	public void initEvent() {

	}

	@Override
	public void failureOperation(Object errorCode) {
		// Whatever error code arrives, the user is sent to LoginActivity and the splash closes.
		startActivity(new Intent(SplashActivity.this, LoginActivity.class));
		finish();
	}
	
	/**
	 * 判断是否有保存的登录信息
	 */
	private boolean hasSavedCredentials(){
		// True only when both stored strings are non-empty. An account without a password, or the
		// reverse, is not enough.
		boolean flag = false;
		if(!TextUtils.isEmpty(PreferenceUtil.getInstance(this).getString("ORGANIZATION_ACOUNT")) && 
				!TextUtils.isEmpty(PreferenceUtil.getInstance(this).getString("ORGANIZATION_PASSWORD"))){
			flag = true;
		}
		return flag;
	}
	/**
	 * 自动登录
	 */
	final void autoLogin(){
		// Package-private, so other classes in this package can start it. With saved credentials
		// it logs in at once, and without them it waits 2000 ms before SplashDelayedRunnable runs
		// on the handler.
		if(hasSavedCredentials()){
			String account = sharedPrefs.getString("ORGANIZATION_ACOUNT");
			String password = sharedPrefs.getString("ORGANIZATION_PASSWORD");
			// The saved password is already the MD5 that the server takes.
			new LoginTask(this, handler, new LoginReq(account, password),
					false,1);
		}else{
			handler.postDelayed(new SplashDelayedRunnable(this), 2000);
		}
	}


	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// What 1 carries the UserInfoResp in msg.obj, which is saved to UserSession before
			// MainTabActivity opens.
			UserInfoResp userInfoResp = (UserInfoResp) msg.obj;
			LogUtil.D("userInfoResp:"+userInfoResp.toString());
			UserSession.saveUserInfo(SplashActivity.this, userInfoResp, true);
			startActivity(new Intent(SplashActivity.this,
					MainTabActivity.class));
			finish();
			break;

		default:
			break;
		}
		// Runs for every message code, after the switch.
		closeProgressDialog();
	}
}
