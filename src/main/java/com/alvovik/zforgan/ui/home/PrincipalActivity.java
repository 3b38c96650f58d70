/*
 * Identity-verification screen: it loads the user's current verification record, shows the name,
 * the ID number, three photos and a status icon, and lets the user resubmit. Control moves through
 * handler messages. initData starts the info request (code 1), whose result fills the form and the
 * photo manager. Submit validates the input and uploads the locally chosen photos (code 2), then
 * maps the returned paths onto the three photo fields and submits them (code 3), after which the
 * screen closes. validateSubmit reads the stored info response, so a submit relies on that
 * response having been handled first.
 */
package com.alvovik.zforgan.ui.home;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.api.FileUploadTask;
import com.alvovik.zforgan.business.api.IdentityInfoRequest;
import com.alvovik.zforgan.business.api.IdentitySubmitRequest;
import com.alvovik.zforgan.business.qlhttp.bean.UpFileObj;
import com.alvovik.zforgan.business.request.IdentitySubReq;
import com.alvovik.zforgan.business.response.IdentityUpResp;
import com.alvovik.zforgan.business.response.UserInfoResp;
import com.alvovik.zforgan.logic.AuthPhotoManager;
import com.alvovik.zforgan.logic.UserSession;
import com.alvovik.zforgan.model.AuthObj;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.DisplayUtil;
import com.alvovik.zforgan.util.LogUtil;
import com.alvovik.zforgan.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrincipalActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private ImageView statusIcon;
	private EditText nameEdit;
	private EditText idNumberEdit;
	private ImageView firstPhoto;
	private ImageView firstPhotoAction;
	private ImageView secondPhoto;
	private ImageView secondPhotoAction;
	private ImageView thirdPhoto;
	private ImageView thirdPhotoAction;
	private TextView submitButton;

	/**
	 * Holds one AuthObj per photo slot, in the order they were added. Every get(0..2) call in this
	 * class assumes index 0, 1 and 2 are the first, second and third photo.
	 */
	private AuthPhotoManager authImageManager;
	
	// 本地保存的
	private String name;
	private String idNumber;

	/**
	 * Set when the info response arrives (code 1). validateSubmit reads its status to decide how
	 * many photos a submit must carry.
	 */
	private IdentityUpResp identityResp;

	@Override
	public int getContentView() {
		return R.layout.activity_principal;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.ui_status_bar_left);
		statusIcon = (ImageView) findViewById(R.id.im_verification_status);

		nameEdit = (EditText) findViewById(R.id.et_principal_name);
		idNumberEdit = (EditText) findViewById(R.id.et_principal_identity_number);
		firstPhoto = (ImageView) findViewById(R.id.iv_first_photo);
		firstPhotoAction = (ImageView) findViewById(R.id.iv_first_photo_action);
		secondPhoto = (ImageView) findViewById(R.id.iv_second_photo);
		secondPhotoAction = (ImageView) findViewById(R.id.iv_second_photo_action);
		thirdPhoto = (ImageView) findViewById(R.id.iv_third_photo);
		thirdPhotoAction = (ImageView) findViewById(R.id.iv_third_photo_action);
		submitButton = (TextView) findViewById(R.id.tv_principal_submit);

		// Runs after the findViewById calls because it resizes the three photo views found above.
		layoutPhotoViews();
		
		authImageManager = new AuthPhotoManager(this, handler);
	}

	@Override
	public void initData() {
		// The add order fixes indices 0, 1 and 2, which showIdentityResult, buildUploadList and
		// buildSubmitRequest all use.
		authImageManager.add(new AuthObj(firstPhoto, firstPhotoAction, 0, null, null));
		authImageManager.add(new AuthObj(secondPhoto, secondPhotoAction, 0, null, null));
		authImageManager.add(new AuthObj(thirdPhoto, thirdPhotoAction, 0, null, null));
		
		//请求身份认证信息
		new IdentityInfoRequest(this, handler, 1);
	}
	
	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		// Each code matches the last argument given to the request that posts it: 1 info, 2
		// upload, 3 submit.
		switch (msg.what) {
		case 1:// 认证信息
			identityResp = (IdentityUpResp) msg.obj;
			showIdentityResult(identityResp);
			break;
		case 2: // 文件上传
			String[] ids = (String[]) msg.obj;
			// A null id array means no submit request is sent; the progress dialog is still closed
			// after the switch.
			if (ids != null) {
				IdentitySubReq req = buildSubmitRequest(ids);
				// 提交
				new IdentitySubmitRequest(this, handler, req, 3);
			}
			break;
		case 3: // 上传成功
			ToastUtil.toastLong(this, R.string.id_submit_success);
			closeProgressDialog();
			finish();
			break;
		}
		// Runs after every case, including codes not listed, so the progress dialog is dismissed
		// whichever path was taken.
		closeProgressDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_status_bar_left:
			finish();
			break;
		case R.id.tv_principal_submit: // 提交
			ArrayList<UpFileObj> uploadList = buildUploadList();
			// buildUploadList returns null when validation fails (a toast has already been shown),
			// so no upload starts.
			if (uploadList != null) {
				new FileUploadTask(this, handler, uploadList, true, 2);
			}
			break;
		}
	}

	/**
	 * 验证身份证长度,判断是否正确
	 */
	private boolean isValidIdCard(String str) {
		LogUtil.D("isCard:" + str);
		boolean flag = true;
		// 18-digit form: a nonzero digit, five digits, a four-digit year starting 1-9, a month
		// 00-12, a day up to 31, then four digits or three digits plus X/x. For example,
		// 110105199001011234 splits as 110105, 1990, 01, 01, 1234. There is no checksum or
		// calendar check.
		Pattern idCard18Pattern = Pattern.compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])(\\d{4}|\\d{3}[Xx])$");
		// 15-digit form: eight digits starting nonzero, a two-digit month, a two-digit day, then
		// three digits.
		Pattern idCard15Pattern = Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$");// 15位身份证号码正则表达式
		Matcher idCard15Matcher = idCard15Pattern.matcher(str);// 匹配传参进来的字符串
		Matcher idCard18Matcher = idCard18Pattern.matcher(str); // 18位

		// Passes when either the 15-digit or the 18-digit pattern finds a match.
		if (!idCard15Matcher.find() && !idCard18Matcher.find()) {
			flag = false;
			LogUtil.D("isCard:false");
		} else {
			LogUtil.D("isCard:true");
		}

		return flag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards picker and camera results so the manager can record the chosen local image for
		// a slot.
		authImageManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 对三图重新布局
	 */
	private void layoutPhotoViews() {
		// 获取屏幕信息
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;

		// Subtracts 52dp (4*5+32) from the screen width and splits the rest into three squares.
		// For example, if 52dp comes to 156px on a 1080px screen, each photo is (1080-156)/3 =
		// 308px.
		int viewPhotoWidth = (screenWidth - (int) DisplayUtil.dpToPx(this, 4.0F * 5.0F + 32.0F)) / 3;
		// The first photo gets a right margin, the middle one both margins and the last one a left
		// margin, giving two 5dp gaps.
		applyMarginsAndSize(firstPhoto, viewPhotoWidth, viewPhotoWidth, 0, 0, (int) DisplayUtil.dpToPx(this, 5.0F), 0);
		applyMarginsAndSize(secondPhoto, viewPhotoWidth, viewPhotoWidth, (int) DisplayUtil.dpToPx(this, 5.0F), 0, (int) DisplayUtil.dpToPx(this, 5.0F), 0);
		applyMarginsAndSize(thirdPhoto, viewPhotoWidth, viewPhotoWidth, (int) DisplayUtil.dpToPx(this, 5.0F), 0, 0, 0);

	}

	/**
	 * 为指定view设置margins，size
	 */
	private void applyMarginsAndSize(View view, int width, int height, int l, int t, int r, int b) {
		// The cast requires the view's parent to be a RelativeLayout; any other parent throws
		// ClassCastException.
		RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) view.getLayoutParams();
		lp.setMargins(l, t, r, b);
		lp.height = height;
		lp.width = width;
		view.setLayoutParams(lp);
		view.postInvalidate();
	}

	/**
	 * 回显身份信息
	 */
	private void showIdentityResult(IdentityUpResp identity) {
		boolean unknownStatus = false;
		UserInfoResp user = UserSession.getUserInfo(this);
		// The server's status is copied into the cached user info and saved before the form is
		// filled.
		user.setCertification_2(identity.getStatus());
		UserSession.saveUserInfo(this, user, false);
		
		AuthObj authObj1 = authImageManager.get(0);
		AuthObj authObj2 = authImageManager.get(1);
		AuthObj authObj3 = authImageManager.get(2);
		
		nameEdit.setText(identity.getData().getCre_name());
		idNumberEdit.setText(identity.getData().getIdcard());
		// 填图标
		// 0未审核 1待审核 2审核通过 3审核未通过
		if(identity.getData().getId_status() == 0){
			statusIcon.setImageResource(0);
			authObj1.setHaveImg(0);
			authObj2.setHaveImg(0);
			authObj3.setHaveImg(0);
		} else {
			switch (identity.getData().getId_status()) {
			case 1:
				statusIcon.setImageResource(R.drawable.verification_pending);
				break;
			case 2:
				statusIcon.setImageResource(R.drawable.verification_succeeded);
				// For an approved record, each slot gets status 1 and both text fields are locked.
				authObj1.setStatus(1);
				authObj2.setStatus(1);
				authObj3.setStatus(1);
				nameEdit.setEnabled(false);
				idNumberEdit.setEnabled(false);
				break;
			case 3:
				statusIcon.setImageResource(R.drawable.verification_failed);
				break;
			default:
				unknownStatus = true;
				break;
			}
			// For an unknown status the photo paths and flags stay as they were, but the manager
			// is still refreshed below.
			if (!unknownStatus) {//已知状态时回显网络图片
				authObj1.setNetImgPath(identity.getData().getIdcard_pic_1());
				authObj2.setNetImgPath(identity.getData().getIdcard_pic_2());
				authObj3.setNetImgPath(identity.getData().getIdcard_pic_3());
				authObj1.setHaveImg(1);
				authObj2.setHaveImg(1);
				authObj3.setHaveImg(1);
			}
		}
		// Called after the flags and paths are set, so the manager redraws the slots from them.
		authImageManager.initData();
		closeProgressDialog();
	}

	/**
	 * 读取输入并构造待上传的照片文件列表, 校验不通过时返回null
	 */
	private ArrayList<UpFileObj> buildUploadList() {
		name = nameEdit.getText().toString();
		idNumber = idNumberEdit.getText().toString();
		String path0 = authImageManager.get(0).getLocImgPath();
		String path1 = authImageManager.get(1).getLocImgPath();
		String path2 = authImageManager.get(2).getLocImgPath();
		ArrayList<UpFileObj> list = null;
		// Only non-empty local paths are added, in slot order. The upload result therefore lists
		// ids in that order, which buildSubmitRequest relies on.
		if(validateSubmit(name, idNumber, path0, path1, path2)) {
			list = new ArrayList<UpFileObj>();
			if(!TextUtils.isEmpty(path0)) {
				list.add(new UpFileObj(UrlConfig.uploadFileKey, new File(path0)));
				LogUtil.D("file0:" +path0);
			}
			if(!TextUtils.isEmpty(path1)) {
				list.add(new UpFileObj(UrlConfig.uploadFileKey, new File(path1)));
				LogUtil.D("file1:" +path1);
			}
			if(!TextUtils.isEmpty(path2)) {
				list.add(new UpFileObj(UrlConfig.uploadFileKey, new File(path2)));
				LogUtil.D("file2:" +path2);
			}
		}
		return list;
	}
	
	/**
	 * @return true 通过验证，可以提交
	 */
	private boolean validateSubmit(String name, String idNumber, String path1, String path2, String path3){
		boolean result = false;
		if(TextUtils.isEmpty(name)) {//姓名
			ToastUtil.toastLong(this, R.string.id_submit_name_hint);
		} else if(TextUtils.isEmpty(idNumber)) {//身份证
			ToastUtil.toastLong(this, R.string.id_submit_id_hint);
		} else if(!isValidIdCard(idNumber)) {//校验格式
			ToastUtil.toastLong(this, R.string.id_submit_id_hint1);
		} else { //状态为未提交，需要提示3张照片都要上传；已提交，照片可以不上传
			// Before the first submission all three photos are required; after that, any one new
			// photo is enough.
			if(identityResp.getData().getId_status() == 0){//未认证
				if(TextUtils.isEmpty(path1) || TextUtils.isEmpty(path2) || TextUtils.isEmpty(path3)) {//图片
					ToastUtil.toastLong(this, R.string.id_submit_photo_hint);
				} else {
					result = true;
				}
			} else {//已提交
				if(TextUtils.isEmpty(path1) && TextUtils.isEmpty(path2) && TextUtils.isEmpty(path3)) {//图片
					ToastUtil.toastLong(this, R.string.id_submit_photo_hint);
				} else {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * 构造请求对象
	 * @param imgs 所有更改过的照片路径
	 * @return IdentitySubReq
	 */
	private IdentitySubReq buildSubmitRequest(String[] imgs) {
		LogUtil.D("imgs:" + imgs);
		AuthObj authObj1 = authImageManager.get(0);
		AuthObj authObj2 = authImageManager.get(1);
		AuthObj authObj3 = authImageManager.get(2);
		
		IdentitySubReq req = new IdentitySubReq();
		String name = nameEdit.getText().toString();
		String idNumber = idNumberEdit.getText().toString();

		req.setCre_name(name);
		req.setIdcard(idNumber);
		
		// switch中按上传的文件个数及本地是否有路径, 把返回的图片地址填到对应字段
		switch (imgs.length) {
		case 1:
			if(!TextUtils.isEmpty(authObj1.getLocImgPath())) {//本地有的请求网络上的则替换了
				req.setIdcard_pic_1(imgs[0]);
			}
			if(!TextUtils.isEmpty(authObj2.getLocImgPath())) {
				req.setIdcard_pic_2(imgs[0]);
			}
			if(!TextUtils.isEmpty(authObj3.getLocImgPath())) {
				req.setIdcard_pic_3(imgs[0]);
			}
			break;
		case 2:
			if(!TextUtils.isEmpty(authObj1.getLocImgPath()))  {
				req.setIdcard_pic_1(imgs[0]);
				//当imgs长度为2时，只有索引为0，1
				if(!TextUtils.isEmpty(authObj2.getLocImgPath()))  {
					req.setIdcard_pic_2(imgs[1]);
				} 
				if(!TextUtils.isEmpty(authObj3.getLocImgPath()))  {
					req.setIdcard_pic_3(imgs[1]);
				}
			} else{
				req.setIdcard_pic_2(imgs[0]);
				req.setIdcard_pic_3(imgs[1]);
			}
			break;
		case 3:
			req.setIdcard_pic_1(imgs[0]);
			req.setIdcard_pic_2(imgs[1]);
			req.setIdcard_pic_3(imgs[2]);
			break;
		}
		return req;
	}


}
