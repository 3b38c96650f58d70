/*
 * Shows the logged-in organization's profile. initData sends a UserInfoRequest, and its reply
 * arrives in handleMessage with what 1. The reply is saved into UserSession, and fillViews then
 * reads it back from the session to fill every field. A failure only closes the progress dialog.
 * The edit button opens OrganizationDataEditActivity, and its result can update the review label
 * locally.
 */
package com.alvovik.zforgan.ui.home;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.api.UserInfoRequest;
import com.alvovik.zforgan.business.response.UserInfoResp;
import com.alvovik.zforgan.logic.OrgClassifyUtil;
import com.alvovik.zforgan.logic.UserSession;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.DateUtil;
import com.alvovik.zforgan.util.LogUtil;
import com.alvovik.zforgan.widget.CircleImageView;

public class OrganizationDataActivity extends BaseActivity implements
		View.OnClickListener {
	private ScrollView contentScroll;

	private CircleImageView avatarImage; // 字段头像
	private TextView nameText; // 字段机构名称
	private TextView typeText; // 字段机构类型
	private TextView hintText; // 字段机构标签
	private TextView regionText; // 字段机构所在区域
	private TextView addressText; // 字段详细地址
	private TextView coordinateText; // 字段经纬度
	private TextView telText; // 字段联系电话
	private TextView mobileText; // 字段移动电话
	private TextView emailText; // 字段邮箱地址
	private TextView aboutText; // 字段机构介绍
	private TextView createdText; // 字段创建日期
	private TextView modifiedText; // 字段更新日期
	private TextView lastLoginText; // 字段上次登录日期
	private TextView reviewStatusText; // 审核状态

	private TextView editButton;
	private ImageView backButton;
	/**
	 * Created lazily in fillViews and used to turn the profile's type id into a display string.
	 */
	private OrgClassifyUtil classifyUtil;

	@Override
	public int getContentView() {
		return R.layout.activity_organization_data;
	}

	@Override
	public void initView() {
		contentScroll = (ScrollView) findViewById(R.id.content_scroll);
		editButton = (TextView) findViewById(R.id.edit_btn);
		backButton = (ImageView) findViewById(R.id.back_btn);

		avatarImage = (CircleImageView) findViewById(R.id.avatar_image);
		nameText = (TextView) findViewById(R.id.name_text);
		typeText = (TextView) findViewById(R.id.type_text);
		hintText = (TextView) findViewById(R.id.hint_text);
		regionText = (TextView) findViewById(R.id.region_text);
		addressText = (TextView) findViewById(R.id.address_text);
		coordinateText = (TextView) findViewById(R.id.coordinate_text);
		telText = (TextView) findViewById(R.id.tel_text);
		mobileText = (TextView) findViewById(R.id.mobile_text);
		emailText = (TextView) findViewById(R.id.email_text);
		aboutText = (TextView) findViewById(R.id.about_text);
		createdText = (TextView) findViewById(R.id.created_text);
		modifiedText = (TextView) findViewById(R.id.modified_text);
		lastLoginText = (TextView) findViewById(R.id.last_login_text);
		reviewStatusText = (TextView) findViewById(R.id.review_status_text);
	}

	@Override
	public void initData() {
		// The 1 is the message what that handleMessage matches when the reply arrives.
		new UserInfoRequest(this, handler, 1);
	}

	private void fillViews() {
		if (classifyUtil == null) {
			classifyUtil = new OrgClassifyUtil(this);
		}
		UserInfoResp userInfoResp = UserSession.getUserInfo(this);
		// The avatar URL is the uploads base URL followed by the thumbnail file id, with
		// user_head_default passed to display as the fallback drawable.
		display(avatarImage, UrlConfig.uploadsUrl
				+ userInfoResp.getAvatar_thumb_file_id(),
				R.drawable.user_head_default);
		nameText.setText(userInfoResp.getName());
		typeText.setText(classifyUtil.findByStringArrayId(userInfoResp
				.getType_id()));

		// The tag field always shows a fixed resource string, not data from the profile.
		hintText.setText(getString(R.string.organization_data_hint_text));

		regionText.setText(userInfoResp.getProvince() + " "
				+ userInfoResp.getCity() + " " + userInfoResp.getDistrict());
		addressText.setText(userInfoResp.getAddress());
		// ！！注意顺序颠倒了哈哈
		if (userInfoResp.getLatitude() != null) coordinateText.setText(userInfoResp.getLongitude()+" "+userInfoResp.getLatitude());
		telText.setText(userInfoResp.getTel());
		mobileText.setText(userInfoResp.getMobile());
		emailText.setText(userInfoResp.getEmail());
		aboutText.setText(userInfoResp.getAbout());
		// Timestamps arrive in seconds and are multiplied by 1000L to get milliseconds before
		// formatting, so 86400 becomes 86400000. The long literal makes the multiplication run in
		// long arithmetic.
		createdText.setText(DateUtil.getStringTime(
				userInfoResp.getCreated() * 1000L, "yyyy-MM-dd"));
		modifiedText.setText(DateUtil.getStringTime(
				userInfoResp.getModified() * 1000L, "yyyy-MM-dd"));
		lastLoginText.setText(DateUtil.getStringTime(
				userInfoResp.getLast_login() * 1000L, "yyyy-MM-dd"));

		LogUtil.D("userInfoResp.getReview_status()："+userInfoResp.getReview_status());
		// Status 0 hides the label. Statuses 1, 2 and 3 each set their own text and background
		// color and show the label. Any other value leaves the label as it was.
		switch (userInfoResp.getReview_status()) {
		case 0:
			reviewStatusText.setVisibility(View.GONE);
			break;
		case 1:
			reviewStatusText.setText(getString(R.string.info_review_status_1));
			reviewStatusText.setBackgroundColor(getResources().getColor(
					R.color.main_color));
			reviewStatusText.setVisibility(View.VISIBLE);
			break;
		case 2:
			reviewStatusText.setText(getString(R.string.info_review_status_2));
			reviewStatusText.setBackgroundColor(getResources().getColor(
					R.color.organization_data_txt_hint));
			reviewStatusText.setVisibility(View.VISIBLE);
			break;
		case 3:
			reviewStatusText.setText(getString(R.string.info_review_status_3));
			reviewStatusText.setBackgroundColor(getResources().getColor(
					R.color.organization_data_txt_key));
			reviewStatusText.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		// The content is revealed only after every field above has been set.
		contentScroll.setVisibility(View.VISIBLE);
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			UserInfoResp userInfoResp = (UserInfoResp) msg.obj;
			// Saving must come first, because fillViews reads the profile from UserSession, not
			// from msg.obj.
			UserSession.saveUserInfo(OrganizationDataActivity.this, userInfoResp,false);
			fillViews();
			closeProgressDialog();
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void failureOperation(Object obj) {
		// Only the progress dialog is closed here; the fields keep whatever they showed before.
		super.failureOperation(obj);
		closeProgressDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.edit_btn: {
			Intent intent = new Intent(this, OrganizationDataEditActivity.class);
			// Request code 3 is sent, but onActivityResult below switches on the result code
			// alone.
			startActivityForResult(intent, 3);
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 1 from the edit screen shows the first review status with the main
		// color, without loading the profile again.
		switch (resultCode) {
		case 1:{
			reviewStatusText.setText(getString(R.string.info_review_status_1));
			reviewStatusText.setBackgroundColor(getResources().getColor(
					R.color.main_color));
			reviewStatusText.setVisibility(View.VISIBLE);
		}
			break;

		default:
			break;
		}
	}
}
