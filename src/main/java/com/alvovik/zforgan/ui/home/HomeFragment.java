/*
 * Home screen of the organization app. It shows the signed-in user's avatar, name, rating and
 * three certification badges, plus a grid of square shortcut tiles that open the management
 * screens. initData sizes the tiles and fills the header from the user info cached in UserSession.
 * onResume reads that info again and refreshes only the badges, so a certification state stored
 * while another screen was open shows on return.
 */
package com.alvovik.zforgan.ui.home;

import android.content.Intent;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.response.UserInfoResp;
import com.alvovik.zforgan.logic.UserSession;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.ui.BaseFragment;
import com.alvovik.zforgan.ui.center.AccountManagerActivity;
import com.alvovik.zforgan.util.DisplayUtil;
import com.alvovik.zforgan.widget.CircleImageView;
import com.alvovik.zforgan.widget.RatingBar;

public class HomeFragment extends BaseFragment implements OnClickListener {
	LinearLayout organizationDataItem;
	LinearLayout advertisementItem;
	LinearLayout curriculumItem;
	LinearLayout accountItem;
	LinearLayout shortcutLayout1;
	LinearLayout shortcutLayout2;

	private LinearLayout qualificationItem;

	private LinearLayout principalItem;

	RatingBar ratingBar;
	ImageView certBadge1, certBadge2, certBadge3;

	TextView nameView;
	CircleImageView avatarView;
	private LinearLayout placeAuthItem;

	@Override
	public int getContentView() {
		return R.layout.fragment_home;
	}

	@Override
	public void initView(View view) {
		avatarView = (CircleImageView) view.findViewById(R.id.home_avatar);
		nameView = (TextView) view.findViewById(R.id.home_name);
		ratingBar = (RatingBar) view.findViewById(R.id.home_rate_bar);
		certBadge1 = (ImageView) view.findViewById(R.id.certification_badge_landownership);
		certBadge2 = (ImageView) view.findViewById(R.id.certification_badge_business_license);
		certBadge3 = (ImageView) view.findViewById(R.id.certification_badge_organization_code);
		organizationDataItem = (LinearLayout) view.findViewById(R.id.home_organization_data_item);
		advertisementItem = (LinearLayout) view.findViewById(R.id.home_advertisement_item);
		curriculumItem = (LinearLayout) view.findViewById(R.id.home_curriculum_item);
		accountItem = (LinearLayout) view.findViewById(R.id.home_account_item);
		shortcutLayout1 = (LinearLayout) view.findViewById(R.id.home_shortcut_item_1);
		shortcutLayout2 = (LinearLayout) view.findViewById(R.id.home_shortcut_item_2);
		qualificationItem = (LinearLayout) view.findViewById(R.id.certification_landownership_layout);
		principalItem = (LinearLayout) view.findViewById(R.id.certification_business_license_layout);
		placeAuthItem = (LinearLayout) view.findViewById(R.id.certification_organization_code_layout);
	}

	@Override
	public void initData() {
		setupShortcutLayouts();
		loadUserInfo();
	}

	@Override
	public void initEvent() {
		organizationDataItem.setOnClickListener(this);
		advertisementItem.setOnClickListener(this);
		curriculumItem.setOnClickListener(this);
		accountItem.setOnClickListener(this);
		shortcutLayout1.setOnClickListener(this);
		principalItem.setOnClickListener(this);
		qualificationItem.setOnClickListener(this);
		placeAuthItem.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateCertificationBadges(UserSession.getUserInfo(getActivity()));
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	/**
	 * Makes the tiles square at one third of the screen width after taking out 4 × 0.5 dp for
	 * gaps. If that is 4 px on a 1080 px screen, each tile is 1076 / 3 = 358 px. The first and
	 * fourth tiles get a right margin, the second and fifth both margins, and the third and sixth
	 * a left margin, which gives 0.5 dp gaps in two rows of three.
	 */
	private void setupShortcutLayouts() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int imageSize = (dm.widthPixels - (int) DisplayUtil.dpToPx(getActivity(), 4 * 0.5f)) / 3;
		setItemMargins(organizationDataItem, imageSize, imageSize, 0, 0, (int) DisplayUtil.dpToPx(getActivity(), 0.5f), 0);
		setItemMargins(advertisementItem, imageSize, imageSize, (int) DisplayUtil.dpToPx(getActivity(), 0.5f), 0,
				(int) DisplayUtil.dpToPx(getActivity(), 0.5f), 0);
		setItemMargins(curriculumItem, imageSize, imageSize, (int) DisplayUtil.dpToPx(getActivity(), 0.5f), 0, 0, 0);
		setItemMargins(accountItem, imageSize, imageSize, 0, 0, (int) DisplayUtil.dpToPx(getActivity(), 0.5f), 0);
		setItemMargins(shortcutLayout1, imageSize, imageSize, (int) DisplayUtil.dpToPx(getActivity(), 0.5f), 0,
				(int) DisplayUtil.dpToPx(getActivity(), 0.5f), 0);
		setItemMargins(shortcutLayout2, imageSize, imageSize, (int) DisplayUtil.dpToPx(getActivity(), 0.5f), 0, 0, 0);
	}

	/**
	 * The cast requires each tile's parent to be a LinearLayout.
	 */
	private void setItemMargins(LinearLayout layout, int imageWidth, int imageHeight, int left, int top, int right, int bottom) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
		params.setMargins(left, top, right, bottom);
		params.height = imageHeight;
		params.width = imageWidth;
		layout.setLayoutParams(params);
		layout.postInvalidate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_organization_data_item:
			startActivity(new Intent(getActivity(), OrganizationDataActivity.class));
			break;
		case R.id.home_advertisement_item:
			startActivity(new Intent(getActivity(), AdvertisementManagerActivity.class));
			break;
		case R.id.home_curriculum_item:
			startActivity(new Intent(getActivity(), CurriculumManagerActivity.class));
			break;
		case R.id.home_account_item:
			startActivity(new Intent(getActivity(), AccountManagerActivity.class));
			break;
		case R.id.certification_landownership_layout: // 资质认证
			startActivity(new Intent(getActivity(), QualificationCertificationActivity.class));
			break;
		case R.id.certification_business_license_layout: // 负责人信息
			startActivity(new Intent(getActivity(), PrincipalActivity.class));
			break;
		case R.id.certification_organization_code_layout: // 场地认证
			startActivity(new Intent(getActivity(), PlaceAuthActivity.class));
			break;
		}

	}

	/**
	 * Expects UserSession to hold user info. The avatar URL is uploadsUrl joined with the avatar
	 * thumbnail file id, and the expert avatar drawable is the placeholder.
	 */
	private void loadUserInfo() {
		UserInfoResp userInfo = UserSession.getUserInfo(getActivity());
		((BaseActivity) getActivity()).display(avatarView, UrlConfig.uploadsUrl + userInfo.getAvatar_thumb_file_id(),
				R.drawable.icon_all_06_ava_expert);
		nameView.setText(userInfo.getName());
		ratingBar.setStar(userInfo.getLevel());
		updateCertificationBadges(userInfo);
	}

	/**
	 * Each badge is set either way, not only when approved, so a badge clears if its state leaves
	 * 2 between resumes.
	 */
	private void updateCertificationBadges(UserInfoResp userInfo) {
		// state 2 means the certification was approved
		if (userInfo.getCertification_1() == 2) {
			certBadge1.setSelected(true);
		} else {
			certBadge1.setSelected(false);
		}

		if (userInfo.getCertification_2() == 2) {
			certBadge2.setSelected(true);
		} else {
			certBadge2.setSelected(false);
		}

		if (userInfo.getCertification_3() == 2) {
			certBadge3.setSelected(true);
		} else {
			certBadge3.setSelected(false);
		}
	}
}
