/*
 * Runs the third step of the course flow, where two images are picked into the two
 * AuthPhotoManager slots, index 0 and index 1. In edit mode the slots are prefilled from the
 * request JSON kept in the course's modifyContent. Next chooses how to submit: locally picked
 * images are uploaded first, and handleMessage turns the returned keys into a step "3" create or
 * update request. A success message then opens the fourth step with the same course.
 */
package com.alvovik.zforgan.ui.home;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.api.UpdateCurriculumRequest;
import com.alvovik.zforgan.business.api.CreateCurriculumRequest;
import com.alvovik.zforgan.business.api.FileUploadTask;
import com.alvovik.zforgan.business.qlhttp.bean.UpFileObj;
import com.alvovik.zforgan.business.request.CreateCurReq;
import com.alvovik.zforgan.business.response.CurOneResp;
import com.alvovik.zforgan.logic.AuthPhotoManager;
import com.alvovik.zforgan.model.AuthObj;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.LogUtil;
import com.alvovik.zforgan.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class PublicCurThreeActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView backButton, coverSubmitText, nextText;

	private ScrollView formScroll;

	private ImageView coverImage, thumbCoverImage,
			backCoverImage, thumbImage;

	/**
	 * Holds the two AuthObj slots added in initData: index 0 built on coverImage and
	 * thumbCoverImage, index 1 on backCoverImage and thumbImage.
	 */
	private AuthPhotoManager imageSlots;

	private CurOneResp curOne;


	@Override
	public int getContentView() {
		return R.layout.activity_cur_public_three;
	}

	@Override
	public void initView() {
		backButton = (TextView) findViewById(R.id.tv_btn_back);
		
		formScroll = (ScrollView) findViewById(R.id.sv_content);

		coverImage = (ImageView) findViewById(R.id.iv_cur_cover);
		thumbCoverImage = (ImageView) findViewById(R.id.iv_cur_thumb_cover);
		backCoverImage = (ImageView) findViewById(R.id.iv_cur_back_cover);
		thumbImage = (ImageView) findViewById(R.id.iv_cur_thumb);

		coverSubmitText = (TextView) findViewById(R.id.tv_cur_cover_submit);
		nextText = (TextView) findViewById(R.id.tv_cur_next);

		imageSlots = new AuthPhotoManager(this, handler);
	}

	@Override
	public void initData() {
		curOne = (CurOneResp) getIntent().getSerializableExtra("INTENT_CUR_ONE_ID");

		imageSlots.add(new AuthObj(coverImage, thumbCoverImage,
				0, null, null));
		imageSlots.add(new AuthObj(backCoverImage, thumbImage, 0,
				null, null));

		if (curOne != null) {
			if (curOne.getIsModify() == 0) {
				imageSlots.initData();
				formScroll.setVisibility(View.VISIBLE);
			} else if (curOne.getIsModify() == 1) {
				// Edit mode parses the request JSON kept in modifyContent to recover the image ids
				// already saved.
				CreateCurReq createCurReq = new Gson().fromJson(
						curOne.getModifyContent(), CreateCurReq.class);

				fillImages(createCurReq);
			}
		}
	}

	/**
	 * A saved id marks the slot as holding an image and stores it as the slot's net path; an empty
	 * id marks the slot empty. initData runs only after both slots are set.
	 */
	private void fillImages(CreateCurReq createCurReq) {
		AuthObj coverImageObj =  imageSlots.get(0);
		AuthObj backCoverImageObj = imageSlots.get(1);

		if (TextUtils.isEmpty(createCurReq.getCover_id())) {
			coverImageObj.setHaveImg(0);
		} else {
			coverImageObj.setHaveImg(1);
			coverImageObj.setNetImgPath(createCurReq.getCover_id());
		}

		if (TextUtils.isEmpty(createCurReq.getCover_thumb_id())) {
			backCoverImageObj.setHaveImg(0);
		} else {
			backCoverImageObj.setHaveImg(1);
			backCoverImageObj.setNetImgPath(createCurReq.getCover_thumb_id());
		}

		imageSlots.initData();
		formScroll.setVisibility(View.VISIBLE);;
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		coverSubmitText.setOnClickListener(this);
		nextText.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		// Cases 1 and 3 take uploaded image keys and send a create or an update request
		// respectively; case 2 closes the progress dialog and moves on to the fourth step.
		switch (msg.what) {
		case 1: {
			String[] imageKeys = (String[]) msg.obj;
			if (imageKeys != null) {
				new CreateCurriculumRequest(this, handler, buildRequest(imageKeys), 2, 3);
			}
		}
			break;
		case 2:
			closeProgressDialog();
			Intent intent = new Intent(this, PublicCurFourActivity.class);
			intent.putExtra("INTENT_CUR_ONE_ID", curOne);
			startActivityForResult(intent, 2);
			break;
		case 3: {
			String[] imageKeys = (String[]) msg.obj;
			if (imageKeys != null) {
				new UpdateCurriculumRequest(this, handler, buildRequest(imageKeys), 2, 3);
			}
		}
			break;

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_btn_back:
			setResult(CurriculumManagerActivity.RESULT_REFRESH);
			finish();
			break;
		case R.id.tv_cur_cover_submit:
			// Finishes without setting a result, unlike back, which reports a refresh.
			finish();
			break;
		case R.id.tv_cur_next:
			onNextClicked();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.D("PublicCurThreeActivity:" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == CurriculumManagerActivity.RESULT_REFRESH) {
			setResult(CurriculumManagerActivity.RESULT_REFRESH);
			finish();
		} else {
			imageSlots.onActivityResult(requestCode, resultCode, data);
		}

	}

	/**
	 * Mode 1 for a new course; in edit mode, 2 when neither slot holds a saved image and 3 when at
	 * least one does.
	 */
	private void onNextClicked() {
		int mode;
		if (curOne.getIsModify() == 1) {
			if (TextUtils.isEmpty(imageSlots.get(0).getNetImgPath())
					&& TextUtils.isEmpty(imageSlots.get(1).getNetImgPath())) {
				mode = 2;
			} else {
				mode = 3;
			}
		}else {
			mode = 1;
		}
		submitByMode(mode);
	}

	// 1: new course, 2: modify without saved images, 3: modify with saved images
	private void submitByMode(int mode) {
		switch (mode) {
		// Without saved images both slots need a local pick, just as for a new course.
		case 2:
			if (TextUtils.isEmpty(imageSlots.get(0).getLocImgPath())
					|| TextUtils.isEmpty(imageSlots.get(1).getLocImgPath())) {
				ToastUtil.toastLong(this, R.string.pubcur_three_please_img1);
				return;
			}

			new FileUploadTask(this,
					handler, collectUploadFiles(), true, 3);
			break;

		case 3:
			// With saved images and no new picks, upload and request are skipped and message 2
			// goes straight to step four; otherwise only the picked files are uploaded.
			if (TextUtils.isEmpty(imageSlots.get(0).getLocImgPath())
					&& TextUtils.isEmpty(imageSlots.get(1).getLocImgPath())) {
				handler.sendEmptyMessage(2);
			} else {
				new FileUploadTask(this, handler,
						collectUploadFiles(), true, 3);
			}
			break;

		case 1:
			if (TextUtils.isEmpty(imageSlots.get(0).getLocImgPath())
					|| TextUtils.isEmpty(imageSlots.get(1).getLocImgPath())) {
				ToastUtil.toastLong(this, R.string.pubcur_three_please_img1);
				return;
			}

			new FileUploadTask(this,
					handler, collectUploadFiles(), true, 1);
			break;
		}
	}

	/**
	 * Adds only slots that have a local path, cover first, so the upload holds zero, one or two
	 * files in slot order, all under the same upload key.
	 */
	private ArrayList<UpFileObj> collectUploadFiles() {
		AuthObj coverImageObj = imageSlots.get(0);
		AuthObj backCoverImageObj = imageSlots.get(1);

		ArrayList<UpFileObj> files = new ArrayList<UpFileObj>();
		if (!TextUtils.isEmpty(coverImageObj.getLocImgPath())) {
			files.add(new UpFileObj(UrlConfig.uploadFileKey, new File(coverImageObj.getLocImgPath())));
			LogUtil.D("file0:" + coverImageObj.getLocImgPath());
		}
		if (!TextUtils.isEmpty(backCoverImageObj.getLocImgPath())) {
			files.add(new UpFileObj(UrlConfig.uploadFileKey, new File(backCoverImageObj
					.getLocImgPath())));
			LogUtil.D("file0:"
					+ backCoverImageObj.getLocImgPath());
		}
		return files;
	}

	/**
	 * Starts from the slots' saved net ids and overwrites them with uploaded keys. Two keys map in
	 * slot order; one key goes to the cover if the cover has a local pick, otherwise to the back
	 * cover, matching collectUploadFiles. With only the back cover picked, keys ["k"] set
	 * cover_thumb_id to "k" while cover_id keeps its saved id.
	 */
	private CreateCurReq buildRequest(String[] imageKeys) {
		CreateCurReq req = new CreateCurReq();

		AuthObj coverImageObj = imageSlots.get(0);
		AuthObj backCoverImageObj = imageSlots.get(1);

		req.setCover_id(coverImageObj.getNetImgPath());
		req.setCover_thumb_id(backCoverImageObj.getNetImgPath());

		switch (imageKeys.length) {
		case 1:
			if (!TextUtils.isEmpty(coverImageObj.getLocImgPath())) {
				req.setCover_id(imageKeys[0]);
			} else if (!TextUtils.isEmpty(backCoverImageObj.getLocImgPath())) {
				req.setCover_thumb_id(imageKeys[0]);
			}
			break;
		case 2:
			req.setCover_id(imageKeys[0]);
			req.setCover_thumb_id(imageKeys[1]);
			break;
		}

		req.setId(curOne.getId());
		req.setStep("3");

		return req;

	}





}
