/*
 * Lets an organization view and replace up to four advertisement images. Each image view and its
 * overlay form one AuthObj slot in AuthPhotoManager, and adObjs holds the server records in the
 * same slot order. Loading runs AdListTask, whose message 1 fills the slots. Submitting uploads
 * the locally picked images with FileUploadTask (message 2), writes the returned file ids into
 * adObjs, and sends them with AdUpdateRequest (message 3), which ends the screen.
 */
package com.alvovik.zforgan.ui.home;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.api.AdListTask;
import com.alvovik.zforgan.business.api.AdUpdateRequest;
import com.alvovik.zforgan.business.api.FileUploadTask;
import com.alvovik.zforgan.business.qlhttp.bean.UpFileObj;
import com.alvovik.zforgan.business.request.AdverSubReq;
import com.alvovik.zforgan.logic.AuthPhotoManager;
import com.alvovik.zforgan.model.AdMangerObj;
import com.alvovik.zforgan.model.AuthObj;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.DisplayUtil;
import com.alvovik.zforgan.util.LogUtil;
import com.alvovik.zforgan.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class AdvertisementManagerActivity extends BaseActivity implements OnClickListener {

	private ImageView backButton;
	private TextView submitButton;
	private ImageView photo1, photo2, photo3, photo4;
	private ImageView photo1Overlay, photo2Overlay, photo3Overlay, photo4Overlay;
	/**
	 * Indexed in parallel with authManager's slots, so it must have at least four entries once
	 * message 1 has arrived.
	 */
	private AdMangerObj adObjs[];

	private AuthPhotoManager authManager;

	@Override
	public int getContentView() {
		return R.layout.activity_advertisement_manager;
	}

	@Override
	public void initView() {
		photo1 = (ImageView) findViewById(R.id.advertisement_photo_1);
		photo2 = (ImageView) findViewById(R.id.advertisement_photo_2);
		photo3 = (ImageView) findViewById(R.id.advertisement_photo_3);
		photo4 = (ImageView) findViewById(R.id.advertisement_photo_4);

		photo1Overlay = (ImageView) findViewById(R.id.advertisement_photo_1_overlay);
		photo2Overlay = (ImageView) findViewById(R.id.advertisement_photo_2_overlay);
		photo3Overlay = (ImageView) findViewById(R.id.advertisement_photo_3_overlay);
		photo4Overlay = (ImageView) findViewById(R.id.advertisement_photo_4_overlay);

		submitButton = (TextView) findViewById(R.id.advertisement_manager_submit_button);
		backButton = (ImageView) findViewById(R.id.back_button);
		authManager = new AuthPhotoManager(this, handler);
	}

	@Override
	public void initData() {
		layoutPhotoViews();
		authManager.add(new AuthObj(photo1, photo1Overlay, 0, null, null));
		authManager.add(new AuthObj(photo2, photo2Overlay, 0, null, null));
		authManager.add(new AuthObj(photo3, photo3Overlay, 0, null, null));
		authManager.add(new AuthObj(photo4, photo4Overlay, 0, null, null));

		// The last argument is the message id that handleMessage's case 1 expects.
		new AdListTask(this, handler, 1);
	}

	/**
	 * Sizes the photos as three per row: the screen width minus 52 dp of spacing (4 × 5 + 32),
	 * divided by 3. If dpToPx gives 104 px for 52 dp on a 1080 px screen, each side is 976 / 3 =
	 * 325 px after integer division.
	 */
	private void layoutPhotoViews() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int imageSize = (dm.widthPixels - (int) DisplayUtil.dpToPx(this, 4 * 5f + 32f)) / 3;
		setViewMarginsAndSize(photo1, imageSize, imageSize, 0, 0, (int) DisplayUtil.dpToPx(this, 5), 0);
		setViewMarginsAndSize(photo2, imageSize, imageSize, (int) DisplayUtil.dpToPx(this, 5), 0, (int) DisplayUtil.dpToPx(this, 5), 0);
		setViewMarginsAndSize(photo3, imageSize, imageSize, (int) DisplayUtil.dpToPx(this, 5), 0, 0, 0);
		setViewMarginsAndSize(photo4, imageSize, imageSize, 0, 0, (int) DisplayUtil.dpToPx(this, 5), 0);
	}

	/**
	 * The cast requires the view's parent to be a RelativeLayout, or it throws ClassCastException.
	 */
	private void setViewMarginsAndSize(View view, int imageWidth, int imageHeight, int left, int top, int right, int bottom) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		params.setMargins(left, top, right, bottom);
		params.height = imageHeight;
		params.width = imageWidth;
		view.setLayoutParams(params);
		view.postInvalidate();
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adObjs = (AdMangerObj[]) msg.obj;
			fillAuthImages(adObjs);
			closeProgressDialog();
			break;
		case 2:
			String[] files = (String[]) msg.obj;
			if (files != null) {
				// k moves on only for slots holding a local image, so the k-th uploaded file id
				// goes to the k-th such slot. This matches the order in which collectUploadFiles
				// built the upload list. Example: with local images in slots 1 and 3, files[0]
				// goes to adObjs[1] and files[1] to adObjs[3]. Other slots keep their old file id.
				for (int i = 0, k = 0; i < authManager.getAuthObjs().size(); i++) {
					if (!TextUtils.isEmpty(authManager.getAuthObjs().get(i).getLocImgPath())) {
						adObjs[i].setFile_id(files[k++]);
					}
				}
				new AdUpdateRequest(this, handler, new AdverSubReq(adObjs), 3);
			}
			break;
		case 3:
			ToastUtil.toastLong(this, R.string.upload_success);
			closeProgressDialog();
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * A record with no file id marks its slot as empty. Otherwise the slot gets the id as its
	 * network image. authManager.initData then applies these values, so it must run after all four
	 * slots are set.
	 */
	private void fillAuthImages(AdMangerObj[] adObjs) {
		for (int i = 0; i < authManager.getAuthObjs().size(); i++) {
			if (TextUtils.isEmpty(adObjs[i].getFile_id())) {
				authManager.get(i).setHaveImg(0);
			} else {
				authManager.get(i).setNetImgPath(adObjs[i].getFile_id());
				authManager.get(i).setHaveImg(1);
			}
		}
		authManager.initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.advertisement_manager_submit_button:
			ArrayList<UpFileObj> uploadFileObjs = collectUploadFiles();
			if (uploadFileObjs != null) {
				new FileUploadTask(this, handler, uploadFileObjs, true, 2);
			}
			break;
		case R.id.back_button:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns null, after a hint toast, when no slot has a local image, and onClick then skips the
	 * upload. Otherwise it returns one UpFileObj per local image in slot order, each under
	 * UrlConfig.uploadFileKey.
	 */
	private ArrayList<UpFileObj> collectUploadFiles() {
		ArrayList<UpFileObj> uploadFileObjs = null;
		if (checkImagesSelected(authManager.get(0).getLocImgPath(), authManager.get(1).getLocImgPath(),
				authManager.get(2).getLocImgPath(), authManager.get(3).getLocImgPath())) {
			uploadFileObjs = new ArrayList<UpFileObj>();
			for (int i = 0; i < authManager.getAuthObjs().size(); i++) {
				AuthObj authObj = authManager.getAuthObjs().get(i);
				if (!TextUtils.isEmpty(authObj.getLocImgPath())) {
					UpFileObj upFileObj = new UpFileObj(UrlConfig.uploadFileKey, new File(authObj.getLocImgPath()));
					uploadFileObjs.add(upFileObj);
					LogUtil.D("file0:" + authObj.getLocImgPath());
				}
			}
		}
		return uploadFileObjs;
	}

	/**
	 * Returns false only when all four paths are null or empty.
	 */
	private boolean checkImagesSelected(String path0, String path1, String path2,
			String path3) {
		boolean haveSelect = true;
		if (TextUtils.isEmpty(path0) && TextUtils.isEmpty(path1) && TextUtils.isEmpty(path2) && TextUtils.isEmpty(path3)) {
			ToastUtil.toastLong(this, R.string.authentication_image_hint);
			haveSelect = false;
		}
		return haveSelect;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded, whatever the request code, so the manager can pick out its
		// own.
		authManager.onActivityResult(requestCode, resultCode, data);
	}

}
