/*
 * Lets an organization view and submit three qualification photos: the practising certificate
 * (occ), the business license and the tax registration certificate (trc). Each photo is a slot in
 * AuthPhotoManager, and onActivityResult forwards picked photos to it. Loading the status returns
 * through message 1, which fills the slots and the status icons. Submit uploads the slots that
 * have a local photo. Message 2 returns the uploaded values, buildSubmitRequest maps them back to
 * slots, and QualificationsSubmitTask sends them. Message 3 then shows a toast and closes the
 * screen.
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
import com.alvovik.zforgan.business.api.QualificationsGetTask;
import com.alvovik.zforgan.business.api.QualificationsSubmitTask;
import com.alvovik.zforgan.business.qlhttp.bean.UpFileObj;
import com.alvovik.zforgan.business.request.QualificationsSubReq;
import com.alvovik.zforgan.business.response.QualicationsUpResp;
import com.alvovik.zforgan.business.response.UserInfoResp;
import com.alvovik.zforgan.logic.AuthPhotoManager;
import com.alvovik.zforgan.logic.UserSession;
import com.alvovik.zforgan.model.AuthObj;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.LogUtil;
import com.alvovik.zforgan.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 资质认证
 * 
 */
public class QualificationCertificationActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Holds the three AuthObj slots at indices 0, 1 and 2. The picking results and the handler
	 * messages both read and change them.
	 */
	private AuthPhotoManager photoPickHelper;
	private ImageView backButton;
	// 执业资格证
	private ImageView occStatusImage;
	/**
	 * Each document has three views: a status icon set by applyLoadedStatus, a photo view and a
	 * pick button. The last two are passed into that document's AuthObj.
	 */
	private ImageView occPhotoView;
	private ImageView occPhotoPick;
	// 营业执照
	private ImageView licenseStatusImage;
	private ImageView licensePhotoView;
	private ImageView licensePhotoPick;
	// 税务登记证
	private ImageView trcStatusImage;
	private ImageView trcPhotoView;
	private ImageView trcPhotoPick;
	private TextView submitButton;

	@Override
	public int getContentView() {
		return R.layout.qualification_certification;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.close_button);
		// 执业资格证
		occStatusImage = (ImageView) findViewById(R.id.occ_status_image);
		occPhotoView = (ImageView) findViewById(R.id.occ_photo_view);
		occPhotoPick = (ImageView) findViewById(R.id.occ_photo_pick);
		// 营业执照
		licenseStatusImage = (ImageView) findViewById(R.id.license_status_image);
		licensePhotoView = (ImageView) findViewById(R.id.license_photo_view);
		licensePhotoPick = (ImageView) findViewById(R.id.license_photo_pick);
		// 税务登记证
		trcStatusImage = (ImageView) findViewById(R.id.trc_status_image);
		trcPhotoView = (ImageView) findViewById(R.id.trc_photo_view);
		trcPhotoPick = (ImageView) findViewById(R.id.trc_photo_pick);

		submitButton = (TextView) findViewById(R.id.submit_button);

		// Created here, before initData adds slots and before any result is forwarded to it. It
		// shares this screen's handler.
		photoPickHelper = new AuthPhotoManager(this, handler);
	}

	@Override
	public void initData() {
		// This order sets the slot indices used by buildUpFileList, buildSubmitRequest and
		// applyLoadedStatus.
		photoPickHelper.add(new AuthObj(occPhotoView, occPhotoPick, 0, null,
				null));
		// Each slot starts with have-image 0 and no paths, until applyLoadedStatus or a photo pick
		// fills it.
		photoPickHelper.add(new AuthObj(licensePhotoView, licensePhotoPick, 0,
				null, null));
		photoPickHelper.add(new AuthObj(trcPhotoView, trcPhotoPick, 0, null,
				null));
		// The status load starts only after all three slots exist, because applyLoadedStatus reads
		// slots 0 to 2.
		new QualificationsGetTask(this, handler, 1);
	}

	@Override
	public void loginSuccess() {
		// After a login the status is fetched again, and the result also comes back through
		// message 1.
		new QualificationsGetTask(this, handler, 1);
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
			// Message 1 carries the loaded QualicationsUpResp. Applying it also closes the
			// progress dialog.
			applyLoadedStatus((QualicationsUpResp) msg.obj);
			break;
		case 2:
			// Message 2 carries the upload result as a String array, which buildSubmitRequest
			// treats as one value per uploaded file in slot order. A null array means no submit is
			// sent.
			String[] values = (String[]) msg.obj;
			if (values != null) {
				new QualificationsSubmitTask(this, handler,
						buildSubmitRequest(values), 3);

			}
			break;
		case 3:
			// Message 3 follows a successful submit: the user is told the documents will be
			// reviewed, the dialog closes and the screen ends.
			ToastUtil.toastLong(this, R.string.mail_to_censor_later);
			closeProgressDialog();
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void failureOperation(Object obj) {
		super.failureOperation(obj);
		// Any failed task also closes the progress dialog, which on success is closed by messages
		// 1 and 3.
		closeProgressDialog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 上传图片监听接口
		photoPickHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.submit_button:
			ArrayList<UpFileObj> files = buildUpFileList();
			// A null list means no slot has a local photo and the user has already seen a toast,
			// so no upload starts.
			if (files != null) {
				// The upload reply is routed as message 2.
				new FileUploadTask(this, handler, files, true, 2);
			}
			break;
		case R.id.close_button:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Collects files in the slot order occ, license, trc and skips empty paths. With only license
	 * and trc picked, the list holds two files, so values[0] later belongs to license.
	 */
	private ArrayList<UpFileObj> buildUpFileList() {
		String image0Path = photoPickHelper.get(0).getLocImgPath();
		String image1Path = photoPickHelper.get(1).getLocImgPath();
		String image2Path = photoPickHelper.get(2).getLocImgPath();
		// All three slots must be read before this check, which returns null through hasAnyPhoto
		// when none has a path.
		if (!hasAnyPhoto(image0Path, image1Path, image2Path)) {
			return null;
		}
		ArrayList<UpFileObj> files = new ArrayList<UpFileObj>();
		if (!TextUtils.isEmpty(image0Path)) {
			files.add(new UpFileObj(UrlConfig.uploadFileKey, new File(
					image0Path)));
			LogUtil.D("file0:" + image0Path);
		}
		if (!TextUtils.isEmpty(image1Path)) {
			files.add(new UpFileObj(UrlConfig.uploadFileKey, new File(
					image1Path)));
			LogUtil.D("file1:" + image1Path);
		}
		if (!TextUtils.isEmpty(image2Path)) {
			files.add(new UpFileObj(UrlConfig.uploadFileKey, new File(
					image2Path)));
			LogUtil.D("file2:" + image2Path);
		}
		return files;
	}

	/**
	 * Maps the uploaded values back to slots using the number of values and which slots have local
	 * paths. This depends on buildUpFileList using the same slot order and skipping the same empty
	 * slots.
	 */
	private QualificationsSubReq buildSubmitRequest(String[] values) {

		AuthObj occObj = photoPickHelper.get(0);
		AuthObj licenseObj = photoPickHelper.get(1);
		AuthObj trcObj = photoPickHelper.get(2);

		QualificationsSubReq subReq = new QualificationsSubReq();
		switch (values.length) {
		// With one value, it is set on each slot that has a local path; with one upload, that is a
		// single slot.
		case 1:
			if (!TextUtils.isEmpty(occObj.getLocImgPath())) {
				subReq.setOcc(values[0]);
			}
			if (!TextUtils.isEmpty(licenseObj.getLocImgPath())) {
				subReq.setLicense(values[0]);
			}
			if (!TextUtils.isEmpty(trcObj.getLocImgPath())) {
				subReq.setTrc(values[0]);
			}
			break;
		case 2:
			// With two values, when occ was uploaded it takes values[0] and the other uploaded
			// slot takes values[1]. Otherwise license takes values[0] and trc takes values[1].
			if (!TextUtils.isEmpty(occObj.getLocImgPath())) {
				subReq.setOcc(values[0]);
				if (!TextUtils.isEmpty(licenseObj.getLocImgPath())) {
					subReq.setLicense(values[1]);
				}
				if (!TextUtils.isEmpty(trcObj.getLocImgPath())) {
					subReq.setTrc(values[1]);
				}
			} else {
				subReq.setLicense(values[0]);
				subReq.setTrc(values[1]);
			}
			break;
		case 3:
			// Three values fill occ, license and trc in order. Any other count returns a request
			// with no field set.
			subReq.setOcc(values[0]);
			subReq.setLicense(values[1]);
			subReq.setTrc(values[2]);
			break;
		default:
			break;
		}
		return subReq;
	}

	/**
	 * Returns false and shows a toast only when all three paths are null or empty.
	 */
	private boolean hasAnyPhoto(String image0Path, String image1Path,
			String image2Path) {
		if (TextUtils.isEmpty(image0Path) && TextUtils.isEmpty(image1Path)
				&& TextUtils.isEmpty(image2Path)) {
			ToastUtil.toastLong(this, R.string.please_choose_a_photo);
			return false;
		}
		return true;
	}

	private void applyLoadedStatus(QualicationsUpResp qualicationsUpResp) {

		// The overall status from the response is saved into the stored user info as
		// certification_1 before any slot is updated.
		UserInfoResp userInfoResp = UserSession.getUserInfo(this);
		userInfoResp
				.setCertification_1(qualicationsUpResp.getStatus());
		UserSession.saveUserInfo(this, userInfoResp, false);
		AuthObj occObj = photoPickHelper.get(0);
		AuthObj licenseObj = photoPickHelper.get(1);
		AuthObj trcObj = photoPickHelper.get(2);

		// Status 0 clears the icon and sets have-image 0. Statuses 1, 2 and 3 set the exam, noth
		// and success icons, store the server image path and set have-image 1. Only status 2 also
		// sets the slot status to 2. Any other value leaves the icon and the slot unchanged.
		switch (qualicationsUpResp.getData().getOcc_status()) {
		case 0:
			occStatusImage.setImageResource(0);
			occObj.setHaveImg(0);
			break;
		case 1:
			occStatusImage.setImageResource(R.drawable.qualification_status_exam);
			occObj.setNetImgPath(qualicationsUpResp.getData().getOcc());
			occObj.setHaveImg(1);
			break;
		case 2:
			occStatusImage.setImageResource(R.drawable.qualification_status_noth);
			occObj.setNetImgPath(qualicationsUpResp.getData().getOcc());
			occObj.setHaveImg(1);
			occObj.setStatus(2);
			break;
		case 3:
			occStatusImage.setImageResource(R.drawable.qualification_status_success);
			occObj.setNetImgPath(qualicationsUpResp.getData().getOcc());
			occObj.setHaveImg(1);
			break;
		default:
			break;
		}

		// The license switch here and the trc switch below apply the same rules to slots 1 and 2.
		switch (qualicationsUpResp.getData().getLicense_status()) {
		case 0:
			licenseStatusImage.setImageResource(0);
			licenseObj.setHaveImg(0);
			break;
		case 1:
			licenseStatusImage
					.setImageResource(R.drawable.qualification_status_exam);
			licenseObj.setNetImgPath(qualicationsUpResp.getData().getLicense());
			licenseObj.setHaveImg(1);
			break;
		case 2:
			licenseStatusImage
					.setImageResource(R.drawable.qualification_status_noth);
			licenseObj.setNetImgPath(qualicationsUpResp.getData().getLicense());
			licenseObj.setHaveImg(1);
			licenseObj.setStatus(2);
			break;
		case 3:
			licenseStatusImage
					.setImageResource(R.drawable.qualification_status_success);
			licenseObj.setNetImgPath(qualicationsUpResp.getData().getLicense());
			licenseObj.setHaveImg(1);
			break;
		default:
			break;
		}
		LogUtil.D("qualicationsUpResp.getData().getTrc_status():"
				+ qualicationsUpResp.getData().getTrc_status());
		switch (qualicationsUpResp.getData().getTrc_status()) {
		case 0:
			trcStatusImage.setImageResource(0);
			trcObj.setHaveImg(0);
			break;
		case 1:
			trcStatusImage.setImageResource(R.drawable.qualification_status_exam);
			trcObj.setNetImgPath(qualicationsUpResp.getData().getTrc());
			trcObj.setHaveImg(1);
			break;
		case 2:
			trcStatusImage.setImageResource(R.drawable.qualification_status_noth);
			trcObj.setNetImgPath(qualicationsUpResp.getData().getTrc());
			trcObj.setHaveImg(1);
			trcObj.setStatus(2);
			break;
		case 3:
			trcStatusImage.setImageResource(R.drawable.qualification_status_success);
			trcObj.setNetImgPath(qualicationsUpResp.getData().getTrc());
			trcObj.setHaveImg(1);
			break;
		default:
			break;
		}
		// Called only after all three slots have their final values, so the helper works from the
		// updated state.
		photoPickHelper.initData();
		closeProgressDialog();
	}
}
