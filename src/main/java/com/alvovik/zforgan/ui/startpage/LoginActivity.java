/*
 * Login screen, and the entry point to registering, password reset and contract signing. Login
 * checks the trimmed account and password, then sends the account with the password's MD5. On what
 * 1 it saves the user info and credentials, then either opens MainTabActivity or, when started
 * with the token-failure extra set to 1, returns RESULT_RELOGIN to its caller. The register and
 * reset screens are started for a result, and result code 1 from either refills both fields.
 */
package com.alvovik.zforgan.ui.startpage;

import android.content.Intent;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.api.LoginTask;
import com.alvovik.zforgan.business.request.LoginReq;
import com.alvovik.zforgan.business.response.UserInfoResp;
import com.alvovik.zforgan.logic.UserSession;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.ui.MainTabActivity;
import com.alvovik.zforgan.util.LogUtil;
import com.alvovik.zforgan.util.Md5Util;
import com.alvovik.zforgan.util.PreferenceUtil;
import com.alvovik.zforgan.util.ToastUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText accountEdit;
	private EditText passwordEdit;

	private TextView loginButton;
	private TextView signContractButton;
	private TextView registerButton;
	private TextView forgetPasswordButton;

	private String account;
	private String password;
	
	/**
	 * Set to 1 when opened with INTENT_LOGIN_TOKEN_FAILE equal to 1, and 0 otherwise. It decides
	 * whether a successful login and the back key return to the caller instead of going forward.
	 */
	private int tokenFailure;

	@Override
	public int getContentView() {
		return R.layout.activity_login;
	}

	@Override
	public void initView() {
		accountEdit = (EditText) findViewById(R.id.login_account);
		passwordEdit = (EditText) findViewById(R.id.login_password);

		loginButton = (TextView) findViewById(R.id.login_button);
		signContractButton = (TextView) findViewById(R.id.sign_contract_button);
		registerButton = (TextView) findViewById(R.id.register_button);
		forgetPasswordButton = (TextView) findViewById(R.id.forgetpassword_button);
		
	}

	@Override
	public void initData() {
		tokenFailure = getIntent().getIntExtra("INTENT_LOGIN_TOKEN_FAILE", 0);
		// Only the password field gets this filter, which strips CJK ideographs as they are typed.
		InputFilter mInputFilter = new LoginInputFilter(this);
		passwordEdit.setFilters(new InputFilter[]{mInputFilter});
	}
	
	@Override
	public void initEvent() {
		loginButton.setOnClickListener(this);
		signContractButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
	}

	/**
	 * Pattern read by LoginInputFilter: one character from U+4E00 to U+9FA5.
	 */
	String chineseRegex = "[\\u4e00-\\u9fa5]";

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			UserInfoResp userInfoResp = (UserInfoResp) msg.obj;
			LogUtil.D("userInfoResp:" + userInfoResp.toString());
			UserSession.saveUserInfo(this, userInfoResp, true);

			// The stored password is the MD5, which SplashActivity sends unchanged on its next
			// auto-login. account and password hold the values read when login was pressed.
			PreferenceUtil.getInstance(this).save("ORGANIZATION_PASSWORD",
					Md5Util.MD5(password));
			PreferenceUtil.getInstance(this).save("ORGANIZATION_ACOUNT",
					account);
			// In the relogin case the activity finishes with a slide animation instead of starting
			// MainTabActivity.
			if(tokenFailure == 1){
				setResult(RESULT_RELOGIN);
				finish();
				overridePendingTransition(R.anim.trans_fix, R.anim.video_list_translate_right);
			}else{
				startActivity(new Intent(LoginActivity.this,
						MainTabActivity.class));
				finish();
			}
			break;
		default:
			break;

		}
		// Closed after the switch, so it also runs for message codes other than 1.
		closeProgressDialog();
	}

	/**
	 * Toasts only the first failure, in this order: empty account, empty password, account not a
	 * mobile number, then password length outside 6 to 16. An empty password is therefore reported
	 * before a bad account format.
	 */
	private boolean validateInput(String account, String password) {
		boolean flag = false;
		if (TextUtils.isEmpty(account)) {
			ToastUtil.toastshort(this, R.string.account_null);
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.toastshort(this, R.string.login_input_password_hint);
		} else if (!Md5Util.isMobileNumber(account)) {
			ToastUtil.toastshort(this, R.string.input_legal_phone);
		} else if (password.length() < 6 || password.length() > 16) {
			ToastUtil.toastshort(this, R.string.login_password_length_error);
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RegisterActivity and ForgetPasswordActivity both finish with result code 1 and an
		// intent, so data is set in this case. The password field gets the plain password from the
		// extra, not the stored MD5.
		switch (resultCode) {
//		注册获取返回账户密码
		case 1:
			accountEdit.setText(PreferenceUtil.getInstance(this).getString(
					"ORGANIZATION_ACOUNT"));
			passwordEdit.setText(data.getStringExtra("ORGANIZATION_PASSWORD"));
			break;

		default:
			break;
		}
		closeProgressDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_button:
			account = accountEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			if (validateInput(account, password)) {
				// Only the MD5 of the trimmed password is sent. The final 1 equals the success
				// case in handleMessage.
				new LoginTask(this, handler, new LoginReq(account,
						Md5Util.MD5(password)), true, 1);
			}
			break;
		case R.id.sign_contract_button:
			startActivity(new Intent(LoginActivity.this,
					SignContractActivity.class));
			break;
		case R.id.register_button:
			Intent intent = new Intent(LoginActivity.this,
					RegisterActivity.class);
			// Request code 1 is never checked on return, because onActivityResult switches on the
			// result code alone.
			startActivityForResult(intent, 1);
			break;
		case R.id.forgetpassword_button:
			Intent intent1 = new Intent(LoginActivity.this,
					ForgetPasswordActivity.class);
			// Uses the same request code as register. Both screens report back with result code 1.
			startActivityForResult(intent1, 1);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// In the relogin case, back finishes with the same slide animation as a successful
			// login and counts as handled. Otherwise BaseActivity decides.
			if(tokenFailure == 1){
				finish();
				overridePendingTransition(R.anim.trans_fix, R.anim.video_list_translate_right);
			}else{
				flag = super.onKeyDown(keyCode, event);
			}
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override
	public boolean quitOfParent() {
		return false;
	}
}
