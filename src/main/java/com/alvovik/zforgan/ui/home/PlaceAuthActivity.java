/*
 * Lets the organization view and submit its venue certification image. initData registers one
 * AuthObj slot, made of two image views, with AuthPhotoManager and starts PlaceGetTask. Its reply
 * (message 1) stores the certification status in the session and sets up the slot and the status
 * image. Save uploads the slot's local image with FileUploadTask (message 2); the returned path is
 * put into a PlaceSubReq and sent by PlaceSubmitTask (message 3), whose success shows a toast and
 * closes the screen.
 */
package com.alvovik.zforgan.ui.home;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.api.FileUploadTask;
import com.alvovik.zforgan.business.api.PlaceGetTask;
import com.alvovik.zforgan.business.api.PlaceSubmitTask;
import com.alvovik.zforgan.business.qlhttp.bean.UpFileObj;
import com.alvovik.zforgan.business.request.PlaceSubReq;
import com.alvovik.zforgan.business.response.PlaceUpResp;
import com.alvovik.zforgan.business.response.UserInfoResp;
import com.alvovik.zforgan.logic.AuthPhotoManager;
import com.alvovik.zforgan.logic.UserSession;
import com.alvovik.zforgan.model.AuthObj;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class PlaceAuthActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 视图
	 */
	private ImageView
			backButton;
	private ImageView
			placeImage;
	private ImageView
			uploadImage;
	private ImageView
			uploadImageSecond;
	private TextView
			submitButton;

	/**
	 * 证件图片管理
	 */
	private AuthPhotoManager authHelper;

	@Override
	public int getContentView() {
		return R.layout.place_auth;
	}

	@Override
	public void initView() {
		backButton
				= (ImageView) findViewById(R.id.btn_back);
		placeImage
				= (ImageView) findViewById(R.id.imageview_place);
		uploadImage
				= (ImageView) findViewById(R.id.imageview_place_upload);
		uploadImageSecond
				= (ImageView) findViewById(R.id.imageview_place_upload_second);
		submitButton
				= (TextView) findViewById(R.id.btn_save);
		// The manager gets the handler and is passed every activity result in onActivityResult.
		authHelper = new AuthPhotoManager(
				this, handler);
	}

	@Override
	public void initData() {
		// Slot 0 is the only slot added, and later code reads it back with get(0).
		authHelper.add(
				new AuthObj(
						uploadImage,
						uploadImageSecond,
						0, null, null));
		// Message 1 brings the server's current place status back to handleMessage.
		new PlaceGetTask(
				this, handler, 1);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void initEvent() {
		backButton.setOnClickListener(
				this);
		uploadImage.setOnClickListener(
				this);
		uploadImageSecond.setOnClickListener(
				this);
		submitButton.setOnClickListener(
				this);
	}

	/**
	 * 所有耗时操作 回调
	 */
	@Override
	protected void handleMessage(Message msg) {
		// msg.what matches the code given to each task: 1 for the fetch, 2 for the upload, 3 for
		// the submit.
		switch (msg.what) {
			// 场地GET
			case 1:
				PlaceUpResp respRec = (PlaceUpResp) msg.obj;
				applyPlaceResult(respRec);
				break;
			// 图片上传
			case 2:
				String[] filePath   = (String[]) msg.obj;
				// A null path array ends the flow here without submitting.
				if (filePath != null) {
					PlaceSubReq reqRec = buildPlaceRequest (filePath);
					new
							PlaceSubmitTask (
							this, handler, reqRec, 3);
				}
				break;
			// 场地POST
			case 3:
				ToastUtil.toastLong(this,
						R.string.info_msg_place_auth_upload_succeed);
				closeProgressDialog();
				finish();
				break;
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 按钮
			case R.id.btn_back:
				finish();
				break;
			// 上传
			case R.id.btn_save:
				ArrayList<UpFileObj> upFiles
						= new ArrayList<UpFileObj>();
				AuthObj placeAuth       = authHelper.get(0);
				String  placePath       = placeAuth.getLocImgPath();
				// Only a slot with a local image path is uploaded; otherwise the error toast is
				// shown and nothing is sent.
				if (!TextUtils.isEmpty(
						placePath)) {
					UpFileObj pObj = new UpFileObj(
							UrlConfig.uploadFileKey, new File(placePath));
					upFiles.add(pObj);
					new
							FileUploadTask (
							this, handler, upFiles, true, 2);
				} else ToastUtil.toastLong(
						this, R.string.error_msg_place_auth_place);
				break;
		}
	}


	/**
	 * Activity结果返回
	 */
	@Override
	protected void onActivityResult(
			int requestCode, int resultCode, Intent data) {
		super.onActivityResult(
				requestCode, resultCode, data);
		authHelper.onActivityResult(requestCode,
				resultCode, data);
	}

	/**
	 * 设置View
	 */
	private void applyPlaceResult(
			PlaceUpResp resp) {
		UserInfoResp   uInfo = UserSession.getUserInfo (this);
		// The fetched status is written into the cached user info and saved before the views
		// change.
		uInfo.setCertification_3(resp.getStatus());
		UserSession.
				saveUserInfo(this, uInfo, false);
		// 填充
		AuthObj oAuth = authHelper.get(0);
		// changdi_status picks the status image and the slot state; codes other than 0 to 3 leave
		// both unchanged. A rejection (2) also sets the slot status to 2.
		switch (resp.getData().getChangdi_status()) {
			// 0未上传
			case 0:
				placeImage
						.setImageResource(0);
				oAuth
						.setHaveImg(0);
				break;
			// 1正在审核
			case 1:
				placeImage
						.setImageResource(
								R.mipmap.place_auth_ing);
				oAuth
						.setNetImgPath(resp.getData().getChangdi());
				oAuth
						.setHaveImg(1);
				break;
			// 2审核失败
			case 2:
				// 被拒
				placeImage
						.setImageResource(
								R.mipmap.place_auth_fail);
				oAuth
						.setNetImgPath(resp.getData().getChangdi());
				oAuth
						.setHaveImg(1);
				oAuth
						.setStatus(2);
				break;
			// 3审核成功
			case 3:
				placeImage
						.setImageResource(
								R.mipmap.place_auth_ok);
				oAuth
						.setNetImgPath(resp.getData().getChangdi());
				oAuth
						.setHaveImg(1);
				break;
		}
		// initData runs after the switch so the manager applies the slot values just set.
		authHelper.initData();
		this.closeProgressDialog();
	}

	/**
	 * 构建POST
	 */
	private PlaceSubReq buildPlaceRequest(
			String[] strs) {
		AuthObj oAuth	= authHelper.get(0);
		PlaceSubReq reqRec = new PlaceSubReq();
		// The changdi path is set only when exactly one path came back and the slot still has a
		// local image; otherwise the request is sent without it. Example: an array with the single
		// path "p" and a local image gives changdi "p".
		if (strs.length == 1) {
			if (!TextUtils.isEmpty(oAuth.getLocImgPath())) {
				reqRec.setChangdi(strs[0]);
			}
		}
		return reqRec;
	}

}
