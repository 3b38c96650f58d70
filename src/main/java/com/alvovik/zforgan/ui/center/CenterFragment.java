/*
 * Builds the personal-center tab: a profile header, three certification markers, account and
 * balance rows, and links to the certification, account and withdraw screens. initData fills the
 * header from the cached user session and the stored organization account. onResume reads the
 * certifications again and starts a center request; its reply, message 1, is kept in centerResp
 * and shows the account and balance rows. The withdraw button depends on that kept reply, so it
 * does nothing until a reply has arrived.
 */
package com.alvovik.zforgan.ui.center;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.api.CenterRequest;
import com.alvovik.zforgan.business.response.CenterResp;
import com.alvovik.zforgan.business.response.UserInfoResp;
import com.alvovik.zforgan.logic.UserSession;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.ui.BaseFragment;
import com.alvovik.zforgan.ui.home.PlaceAuthActivity;
import com.alvovik.zforgan.ui.home.PrincipalActivity;
import com.alvovik.zforgan.ui.home.QualificationCertificationActivity;
import com.alvovik.zforgan.util.PreferenceUtil;
import com.alvovik.zforgan.util.ToastUtil;
import com.alvovik.zforgan.widget.CircleImageView;
import com.alvovik.zforgan.widget.RatingBar;

public class CenterFragment extends BaseFragment implements View.OnClickListener {
    private CircleImageView avatarView;
    private TextView nameText;
    private RatingBar ratingBar;
    //Qualification certification view.
    private LinearLayout qualificationLayout;
    private ImageView certification1Icon;
    //Principal certification view.
    private LinearLayout principalLayout;
    private ImageView certification2Icon;
    //Place certification view.
    private LinearLayout placeAuthLayout;
    private ImageView certification3Icon;
    //Account layout.
    private RelativeLayout accountLayout;
    private TextView organizationAccountText;
    private TextView bankCardText;
    private TextView emailText;
    private RelativeLayout balanceLayout;
    private TextView balanceText;
    private TextView withdrawButton;

    /**
     * Latest center reply. It is null before the first message 1 and controls what the withdraw
     * button does.
     */
    private CenterResp centerResp;

    @Override
    public int getContentView() {
        return R.layout.fragment_center;
    }

    @Override
    public void initView(View v) {
        avatarView = (CircleImageView) v.findViewById(R.id.iv_center_avatar);
        nameText = (TextView) v.findViewById(R.id.tv_center_name);
        ratingBar = (RatingBar) v.findViewById(R.id.rb_hosp_ratingbar);
        qualificationLayout = (LinearLayout) v.findViewById(R.id.ll_center_qualification);
        principalLayout = (LinearLayout) v.findViewById(R.id.ll_center_principal);
        placeAuthLayout = (LinearLayout) v.findViewById(R.id.ll_center_place_auth);
        certification1Icon = (ImageView) v.findViewById(R.id.iv_home_certification_1_status);
        certification2Icon = (ImageView) v.findViewById(R.id.iv_home_certification_2_status);
        certification3Icon = (ImageView) v.findViewById(R.id.iv_home_certification_3_status);
        accountLayout = (RelativeLayout) v.findViewById(R.id.rl_center_account);
        organizationAccountText = (TextView) v.findViewById(R.id.tv_center_account_name);
        bankCardText = (TextView) v.findViewById(R.id.tv_center_bankcard);
        emailText = (TextView) v.findViewById(R.id.tv_center_email);
        balanceLayout = (RelativeLayout) v.findViewById(R.id.rl_center_balance);
        balanceText = (TextView) v.findViewById(R.id.tv_center_balance);
        withdrawButton = (TextView) v.findViewById(R.id.tv_center_button);
    }

    @Override
    public void initData() {

        loadUserInfo();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the markers show the session's current certification values
        // when the user comes back from the pages opened here.
        updateCertifications(UserSession.getUserInfo(getActivity()));
        // Refreshes account data on every resume; what-code 1 matches the case in handleMessage.
        new CenterRequest(getActivity(), handler, UrlConfig.centerUrl, 1, false);
    }

    @Override
    public void initEvent() {
        withdrawButton.setOnClickListener(this);
        qualificationLayout.setOnClickListener(this);
        principalLayout.setOnClickListener(this);
        placeAuthLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                centerResp = (CenterResp) msg.obj;
                updateCenterInfo(centerResp);
                break;
            default:
                break;
        }
    }

    private void loadUserInfo() {
        UserInfoResp userInfoResp = UserSession.getUserInfo(getActivity());

        ((BaseActivity) getActivity()).display(avatarView, UrlConfig.uploadsUrl + userInfoResp.getAvatar_thumb_file_id(), R.drawable.default_header);
        nameText.setText(userInfoResp.getName());
        ratingBar.setStar(userInfoResp.getLevel());

        // The organization account name comes from preferences, not from the session.
        organizationAccountText.setText(PreferenceUtil.getInstance(getActivity()).getString("ORGANIZATION_ACOUNT"));

        updateCertifications(userInfoResp);
    }

    private void updateCertifications(UserInfoResp userInfoResp) {
        // A certification is marked selected only when its status equals 2; any other value, for
        // example 1, clears the selected state.
        if (userInfoResp.getCertification_1() == 2) {
            certification1Icon.setSelected(true);
        } else {
            certification1Icon.setSelected(false);
        }
        if (userInfoResp.getCertification_2() == 2) {
            certification2Icon.setSelected(true);
        } else {
            certification2Icon.setSelected(false);
        }
        if (userInfoResp.getCertification_3() == 2) {
            certification3Icon.setSelected(true);
        } else {
            certification3Icon.setSelected(false);
        }
    }

    private void updateCenterInfo(CenterResp center) {
        // A null reply hides both the account row and the balance row.
        if (center != null) {
            accountLayout.setVisibility(View.VISIBLE);
            balanceLayout.setVisibility(View.VISIBLE);

            // An empty email shows a placeholder string instead.
            if (TextUtils.isEmpty(center.getEmail())) {
                emailText.setText(R.string.void_text2);
            } else {
                emailText.setText(center.getEmail());
            }
            // Only the visibility of the bank-card text depends on the card number; its text is
            // not set here.
            if (TextUtils.isEmpty(center.getCard_no())) {
                bankCardText.setVisibility(View.GONE);
            } else {
                bankCardText.setVisibility(View.VISIBLE);
            }

            // The balance is shown through string concatenation; for example, a balance of 120.5
            // shows as "120.5".
            balanceText.setText(center.getBalance() + "");
        } else {
            accountLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_center_qualification:
                intent = new Intent(getActivity(), QualificationCertificationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_center_principal:
                intent = new Intent(getActivity(), PrincipalActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_center_place_auth:
                intent = new Intent(getActivity(), PlaceAuthActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_center_account:
                intent = new Intent(getActivity(), AccountManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_center_button:
                //withdraw
                if (centerResp != null) {
                    // The balance is checked before the card, so a zero balance reports an empty
                    // balance even when no card is bound.
                    if (centerResp.getBalance() > 0.0) {
                        if (!TextUtils.isEmpty(centerResp.getCard_no())) {
                            intent = new Intent(getActivity(), WithdrawDepositActivity.class);
                            // The whole reply travels as a serializable extra, and
                            // WithdrawDepositActivity reads it back under the same key.
                            intent.putExtra("INTENT_CENTER_WITHDRAW", centerResp);
                            startActivity(intent);
                        } else {
                            ToastUtil.toastshort(getActivity(), R.string.text_err_bankcard);
                        }
                    } else {
                        ToastUtil.toastshort(getActivity(), R.string.text_err_balance_empty);
                    }
                }
                break;
            default:
                break;
        }
    }
}
