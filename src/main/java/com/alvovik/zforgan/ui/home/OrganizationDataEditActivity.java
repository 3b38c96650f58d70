/*
 * Shows the signed-in organization's profile in an editable form and submits the changes. initData
 * reads the cached user info from UserSession and copies it into the views. Taps on the rows open
 * pickers or child screens, and their results come back through onActivityResult. On submit,
 * validateAndFillRequest copies each field into the shared OrgInfoSubReq and stops at the first
 * empty required field. A new avatar is then uploaded first (message 2) and the request is sent
 * from handleMessage; without one, the request is sent directly, but only when isInfoChanged
 * reports an edit. A finished submit (message 3) saves a refresh flag in preferences, returns
 * result 1 and closes the screen.
 */
package com.alvovik.zforgan.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.api.FileUploadTask;
import com.alvovik.zforgan.business.api.OrgInfoSubmitRequest;
import com.alvovik.zforgan.business.qlhttp.bean.UpFileObj;
import com.alvovik.zforgan.business.request.OrgInfoSubReq;
import com.alvovik.zforgan.business.response.UserInfoResp;
import com.alvovik.zforgan.logic.ImagePickDialog;
import com.alvovik.zforgan.logic.OrgClassifyUtil;
import com.alvovik.zforgan.logic.UserSession;
import com.alvovik.zforgan.model.MapSetPointObj;
import com.alvovik.zforgan.model.PCityObj;
import com.alvovik.zforgan.model.PDistrictObj;
import com.alvovik.zforgan.model.PProvinceObj;
import com.alvovik.zforgan.sqlite.CityOperation;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.AppDirectory;
import com.alvovik.zforgan.util.LogUtil;
import com.alvovik.zforgan.util.PreferenceUtil;
import com.alvovik.zforgan.util.ToastUtil;
import com.alvovik.zforgan.widget.CircleImageView;
import com.alvovik.zforgan.widget.picker.AddressPicker;

import java.io.File;
import java.util.ArrayList;

public class OrganizationDataEditActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 地区块
	 */
	PProvinceObj province;// 省
	/**
	 * City for the address. Like the province and district fields, only its area id is read when
	 * the request is filled, and at load it is seeded from the stored city_id only when a city
	 * name is stored.
	 */
	PCityObj city;// 市
	PDistrictObj district;// 区
	/**
	 * 裁剪后的头像
	 */
	Bitmap pendingAvatar;
	/**
	 * Views
	 */
	private ImagePickDialog
			avatarPicker;
	CircleImageView
			avatarImage;

	/**
	 * Holds the "province city district" string. validateAndFillRequest treats an empty value as
	 * no address chosen, and isInfoChanged compares it with the stored names.
	 */
	TextView
			addressText;

	/**
	 * 用户信息
	 */
	private UserInfoResp
			userInfo;
	/**
	 * 经纬度
	 */
	private MapSetPointObj
			mapPoint;
	/**
	 * 组织分类选中名称
	 */
	private String
			classifyNames;
	/**
	 * 组织分类选中id
	 */
	private String
			classifyId;

	/** 分类 **/
	private OrgClassifyUtil
			classifyUtil;

	/** sqlite操作类 */
	private CityOperation
			cityOperation;

	/**
	 * 请求类
	 */
	private OrgInfoSubReq
			request = null;
	/**
	 * 返回码
	 */
	public static final int
			REQUEST_CLASSIFY = 2;
	/**
	 * Matched in onActivityResult against the result code, not the request code, so the intro text
	 * is only taken when that screen finishes with result 3.
	 */
	public static final int
			REQUEST_INTRO = 3;
	/**
	 * Used both as the request code when the map screen is opened and as the result code that
	 * onActivityResult matches for it.
	 */
	public static final int
			REQUEST_MAP = 5;
	/**
	 * 控件
	 */
	private TextView
			backButton;
	private RelativeLayout
			avatarLayout;
	private EditText
			nameEdit;
	private RelativeLayout
			typeLayout;
	private TextView
			typeText;
	private RelativeLayout
			addressLayout;
	private EditText
			addressDetailEdit;
	private RelativeLayout
			mapLayout;
	private TextView
			coordinateText;
	private EditText
			telEdit;
	private EditText
			mobileEdit;
	private EditText
			emailEdit;
	private RelativeLayout
			introLayout;
	private TextView
			introText;
	private TextView
			submitButton;

	@Override
	public int getContentView() {
		return R.layout.organization_edit;
	}

	/**
	 * 初始化控件
	 */
	@Override
	public void initView() {
		introText = (TextView)
				findViewById(R.id.textview_intro);
		introLayout
				= (RelativeLayout) findViewById(R.id.layout_intro);
		emailEdit
				= (EditText) findViewById(R.id.edittext_email);
		mobileEdit
				= (EditText) findViewById(R.id.edittext_mobile);
		telEdit
				= (EditText) findViewById(R.id.edttext_tele);
		mapLayout
				= (RelativeLayout) findViewById(R.id.layout_location);
		addressDetailEdit
				= (EditText) findViewById(R.id.edittext_address_detail);
		addressText
				= (TextView) findViewById(R.id.textview_location);
		addressLayout
				= (RelativeLayout) findViewById(R.id.layout_location_value);
		nameEdit
				= (EditText) findViewById(R.id.edittext_name);
		typeText
				= (TextView) findViewById(R.id.textview_type);

		typeLayout
				= (RelativeLayout) findViewById(R.id.layout_type);

		avatarLayout
				= (RelativeLayout) findViewById(R.id.layout_avatar);
		avatarImage
				= (CircleImageView) findViewById(R.id.image_view_org_avatar);
		submitButton
				= (TextView) findViewById(R.id.btn_submit);
		backButton
				= (TextView) findViewById(R.id.textview_back);
		coordinateText
				= (TextView) findViewById(R.id.textview_location_mapex);
		// The picker gets the activity's handler and is passed every activity result in
		// onActivityResult, before the switch on result code runs.
		avatarPicker = new ImagePickDialog(
				this, handler, true);
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		userInfo = UserSession.getUserInfo(this);
		// The request is created once here and reused by every submit attempt, so fields set
		// during an earlier, failed validation stay in it.
		request = new OrgInfoSubReq();
		this.loadUserInfoIntoViews();
	}

	/**
	 * 初始化数据显示
	 */
	private void loadUserInfoIntoViews() {
		// Created lazily; isInfoChanged and onActivityResult also use it to map a type id to its
		// display names.
		if (classifyUtil == null)
			classifyUtil = new OrgClassifyUtil(this);
		userInfo = UserSession.getUserInfo(this);
		// 头像
		display(avatarImage,
				UrlConfig.uploadsUrl
						+ userInfo.getAvatar_thumb_file_id(),
				R.mipmap.ic_default_avatar);
		// 名称
		nameEdit.setText(userInfo.getName());
		// 类型
		classifyId
				= userInfo.getType_id();
		// Display names for the stored type id. They are kept in classifyNames so the classify
		// screen can be opened with the current selection.
		classifyNames
				= classifyUtil.findByStringArrayId(classifyId);
		typeText.setText(classifyNames);
		// 地区
		if (!TextUtils.isEmpty(
				userInfo.getProvince()))
			province
					= new PProvinceObj(Integer
					.valueOf(userInfo.getProvince_id()));
		// Each area object is built only when its name is stored, from the matching id string;
		// Integer.valueOf throws NumberFormatException if that id is not a number.
		if (!TextUtils.isEmpty(
				userInfo.getCity()))
			city
					= new PCityObj(Integer
					.valueOf(userInfo.getCity_id()));
		if (!TextUtils.isEmpty(
				userInfo.getDistrict()))
			district
					= new PDistrictObj(Integer
					.valueOf(userInfo.getDistrict_id()));

		// This "province city district" format with single spaces must match the string rebuilt in
		// isInfoChanged, or unchanged data reads as changed. Without a stored province it stays
		// empty, as the submit check needs.
		if (!TextUtils.isEmpty(userInfo.getProvince()))
			addressText.setText(userInfo.getProvince()
					+ " "
					+ userInfo.getCity()
					+ " "
					+ userInfo.getDistrict());
		addressDetailEdit.setText(
				userInfo.getAddress());
		// Coordinates are shown as "longitude latitude" with one space, the same order that
		// isInfoChanged and onActivityResult use.
		if (userInfo.getLatitude() != null)
			coordinateText.setText(userInfo.getLongitude()
					+ " "
					+ userInfo.getLatitude());
		telEdit.setText(
				userInfo.getTel());
		mobileEdit.setText(
				userInfo.getMobile());
		emailEdit.setText(
				userInfo.getEmail());
		introText.setText(
				userInfo.getAbout());
		// mapPoint is non-null after loading, so it can always be passed to the map screen; its
		// values are set only when a latitude is stored.
		mapPoint = new MapSetPointObj();
		if (userInfo.getLatitude()
				!= null) {
			mapPoint.setLatutide(
					userInfo.getLatitude());
			mapPoint.setLongitude(
					userInfo.getLongitude());
		}

	}

	/**
	 * 检查信息是否修改过
	 */
	private boolean isInfoChanged() {
		// Each view's text is trimmed before comparing, so added leading or trailing spaces alone
		// do not count as a change.
		String localAddress = addressText.getText().toString().trim();
		String localAddressDetail = addressDetailEdit.getText().toString().trim();
		String localCoordinate
				= coordinateText.getText().toString().trim();
		String localTel          = telEdit.getText().toString().trim();
		String localMobile       = mobileEdit.getText().toString().trim();
		String localEmail        = emailEdit.getText().toString().trim();
		String localIntro        = introText.getText().toString().trim();
		String localType
				= typeText.getText().toString().trim();
		String localName         = nameEdit.getText().toString().trim();

		// Any single difference returns true. The type is compared by its display names rather
		// than by id. Example: stored tel "123" and field text "123 " trims to "123", which
		// matches, so that field counts as unchanged.
		if (!localAddress.equals(userInfo.getProvince()
				+ " "
				+ userInfo.getCity() + " "
				+ userInfo.getDistrict())
				|| !localAddressDetail.equals(userInfo.getAddress())
				|| !localTel.equals(            userInfo.getTel())
				|| !localMobile.equals(         userInfo.getMobile())
				|| !localEmail.equals(          userInfo.getEmail())
				|| !localName.equals(           userInfo.getName())
				|| !localIntro.equals(          userInfo.getAbout())
				|| !localType.equals(classifyUtil.findByStringArrayId(userInfo.getType_id()))
				|| !localCoordinate.equals(userInfo.getLongitude()
				+ " " + userInfo.getLatitude()))
			return true;
		return false;
	}

	/**
	 * 初始化事件
	 */
	@Override
	public void initEvent() {
		// Every clickable row routes to onClick, which dispatches on the view id.
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		avatarLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		mapLayout.setOnClickListener(this);
		introLayout.setOnClickListener(this);
		/**
		 * 图片处理完成
		 */
		avatarPicker.setOnPicClipListener(new PicClipListener(this));
	}

	/**
	 * 所有耗时操作 回调
	 */
	@Override
	protected void handleMessage(Message msg) {
		// msg.what is the code passed to each task: 2 from FileUploadTask, 3 from
		// OrgInfoSubmitRequest.
		switch (msg.what) {
			// 图片上传请求
			case 2:
				// Server paths of the uploaded files. Only the first is used because a single
				// avatar file is uploaded; a null array skips the submit.
				String[] filePath = (String[]) msg.obj;
				if (filePath != null) {
					// 请求数据
					request
							.setAvatar(filePath[0]);
					// The submit is chained here, after the upload, so the request carries the new
					// avatar path instead of the old thumb id.
					new OrgInfoSubmitRequest (
							this, handler, request, 3);
				}
				break;
			// 组织信息提交请求
			case 3:
				// 刷新
				PreferenceUtil.getInstance(this)
						.save("ORGANIZATION_REFRESH_ARG",
								true);
				// Result code 1 with no data is returned to the caller after the
				// ORGANIZATION_REFRESH_ARG flag has been saved.
				setResult(
						1, null);
				this.closeProgressDialog();
				finish();
				break;
		}
	}

	/**
	 * 复制编辑信息到缓存
	 */
	private void copyRequestToUserInfo() {
		// 头像
		userInfo.
				setAvatar_thumb_file_id(request.getAvatar());
		// 名称
		userInfo.
				setName(request.getName());
		// 类型
		userInfo.
				setType_id(request.getType_id());
		// 经纬度
		userInfo.
				setLongitude(request.getLongitude());
		userInfo.
				setLatitude(request.getLatitude());
		// 地址
		userInfo.
				setAddress(request.getAddress());
		// 固定电话
		userInfo.
				setTel(request.getTel());
		// 移动电话
		userInfo.
				setMobile(request.getMobile());
		// E-mail
		userInfo.
				setEmail(request.getEmail());
		// 地区
		userInfo.
				setCity(request.getCity());
		userInfo.
				setDistrict(request.getDistrict());
		userInfo.
				setProvince(request.getProvince());
		// 组织详细
		userInfo.
				setAbout(request.getAbout());
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 按钮
			case R.id.textview_back:
				finish();
				break;
			case R.id.btn_submit:
				// Nothing is sent unless every required field passes. A new avatar forces an
				// upload even when no other field changed; without one, an unchanged form only
				// shows a toast.
				if (validateAndFillRequest()) {
					String organAvatarId = userInfo
							.getAvatar_thumb_file_id();
					// 提交新图片
					if (pendingAvatar != null) {
						ArrayList<UpFileObj> files
								= new ArrayList<UpFileObj>();
						// The upload sends the fixed cache file user_imghead.jpg, not the
						// pendingAvatar bitmap, so whatever is stored in that file is what reaches
						// the server.
						UpFileObj fObj          = new UpFileObj(
								UrlConfig.uploadFileKey,
								new File(AppDirectory.IMAGE_CACHE_PATH
										+ "user_imghead.jpg"));
						files.add(fObj);
						new FileUploadTask(
								this, handler, files, true,
								2);
					}
					// 提交编辑数据
					else if (isInfoChanged()) {
						// Without a new image, the existing thumb id is sent back as the avatar.
						request
								.setAvatar(organAvatarId);
						new OrgInfoSubmitRequest (
								this, handler, request,
								3);
					} else {
						ToastUtil.toastshort(this,
								"您的信息需要修改之后才可以提交！");
					}
				}
				break;
			// 头像
			case R.id.layout_avatar:
				avatarPicker.showDialog();
				break;

			// 分类
			case R.id.layout_type:
				Intent intent
						= new Intent(this,
						OrgClassifyActivity.class);
				// The current names go with the intent. The chosen id comes back under
				// INTENT_ORG_CLASSIFY_DATA and is picked out in onActivityResult by result code
				// REQUEST_CLASSIFY.
				intent.putExtra(
						"INTENT_ORG_TAG_NAMES",
						classifyNames);
				startActivityForResult(intent, 1);
				break;
			// 地址
			case R.id.layout_location_value:
				showAddressPicker(v);
				break;
			// 地图
			case R.id.layout_location:
				Intent intentMap
						= new Intent(this,
						MapSetPointActivity.class);
				intentMap.putExtra(
						"INTENT_MAP_SET_POINT",
						mapPoint);
				// mapPoint is sent as a Serializable extra and is replaced by the one returned
				// under the same key.
				this.startActivityForResult(intentMap, REQUEST_MAP);
				break;
			// 介绍
			case R.id.layout_intro:
				Intent introIntent
						= new Intent(this,
						IntroEditActivity.class);
				introIntent.putExtra(
						"INTENT_ORGAN_INTROEDIT",
						introText.getText().toString());
				// Request code 1 is shared with the classify screen; the two results are told
				// apart only by their result codes.
				startActivityForResult(introIntent, 1);
				break;
		}
	}

	/**
	 * Activity结果返回
	 */
	@Override
	protected void onActivityResult(
			int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the avatar picker first, whatever its codes.
		avatarPicker.onActivityResult(requestCode, resultCode, data);
		// The branch is chosen by the result code each child screen returns; the request code is
		// not read here.
		switch (resultCode) {
			case REQUEST_CLASSIFY:
				if (data != null) {
					// name
					classifyId
							= data.getStringExtra("INTENT_ORG_CLASSIFY_DATA");
					LogUtil.D("onActivityResult_str:" + classifyId);
					classifyNames
							= classifyUtil.findByStringArrayId(classifyId);
					typeText
							.setText(classifyNames);
				}
				break;
			// 组织介绍
			case REQUEST_INTRO:
				String introStr = data
						.getStringExtra("INTENT_ORG_INTRODUCE_DATA");
				introText
						.setText(introStr);
				break;
			// 地图设置
			case REQUEST_MAP:
				// The returned point replaces mapPoint even when it is null, but the coordinate
				// text changes only when a point came back.
				mapPoint
						= (MapSetPointObj) data.getSerializableExtra(
						"INTENT_MAP_SET_POINT");
				if (mapPoint
						!= null)
					coordinateText.setText(mapPoint.getLongitude()
							+ " "
							+ mapPoint.getLatutide());
				break;
		}
	}

	/**
	 * 请求更新组织  请求
	 * 验证数据
	 */
	private boolean validateAndFillRequest() {
		// Checks run in form order and stop at the first failure, which gets its own toast; submit
		// becomes true only when the final intro check passes. Example: avatar present, name
		// "Org", empty type gives the type toast and returns false, with only the name written to
		// the request.
		boolean submit = false;
		if (TextUtils.isEmpty(
				userInfo.getAvatar_thumb_file_id())
				&& pendingAvatar
				== null) {
			ToastUtil.toastLong(this,
					R.string.err_msg_organ_avatar_empty);
		} else {
			String name = nameEdit.getText().toString().trim();
			if (TextUtils.isEmpty(
					name)) {
				ToastUtil.toastLong(this,
						R.string.err_msg_add_member_name_empty);
			} else {
				request
						.setName(name);
				if (TextUtils.isEmpty(
						typeText.getText().toString().trim())) {
					ToastUtil.toastLong(this,
							R.string.err_msg_organ_type_empty);
				} else {
					request.setType_id(classifyId);
					if (TextUtils.isEmpty(
							addressText.getText().toString().trim())) {
						ToastUtil.toastLong(this,
								R.string.error_msg_place_select_address);
					} else {
						// Area ids come from the province, city and district objects, not from
						// addressText, so those objects have to be set whenever that text is
						// non-empty.
						request.setProvince(
								String.valueOf(province.getAreaId()));
						request.setCity(
								String.valueOf(city.getAreaId()));
						request.setDistrict(
								String.valueOf(district.getAreaId()));
						String address = addressDetailEdit.getText().toString().trim();
						if (TextUtils.isEmpty(
								address)) {
							ToastUtil.toastLong(this,
									R.string.err_msg_add_member_address_empty);
						} else {
							request
									.setAddress(address);
							// Whether coordinates exist is judged by the shown text, while the
							// values sent are read from mapPoint.
							if (TextUtils.isEmpty(coordinateText.getText().toString().trim())) {
								ToastUtil.toastLong(this,
										R.string.err_msg_organ_point_empty);
							} else {

								request
										.setLongitude(mapPoint.getLongitude());
								request
										.setLatitude(
												mapPoint.getLatutide());


								// Tel, mobile and email are optional and are copied even when
								// empty.
								request
										.setTel(            telEdit.getText().toString().trim());
								request
										.setMobile(         mobileEdit.getText().toString().trim());
								request
										.setMobile(         mobileEdit.getText().toString().trim());
								request
										.setEmail(          emailEdit.getText().toString().trim());
								String      introduce   = introText.getText().toString().trim();
								// The introduction is required and is the last check before the
								// request counts as ready.
								if (TextUtils.isEmpty (
										introduce)) {
									ToastUtil.toastLong(this,
											R.string.err_msg_organ_intro_empty);
								} else {

									request
											.setAbout(introduce);
									submit = true;
								}

							}
						}
					}
				}
			}
		}
		return submit;
	}

	/**
	 * 三级地址选择
	 */
	public void showAddressPicker(View v) {
		// CityOperation is created on first use and kept for later picks.
		if (cityOperation
				== null)
			cityOperation = new CityOperation (this);
		// all province
		ArrayList<PProvinceObj> provinces
				= cityOperation.getProvince();

		// The picker starts from the full province list, and the selection is handed to an
		// AddressPickListener built with this activity.
		AddressPicker picker
				= new
				AddressPicker (
				this, provinces);
		picker.setOnAddressPickListener(
				new AddressPickListener(
						this));
		picker.show();
	}
}
