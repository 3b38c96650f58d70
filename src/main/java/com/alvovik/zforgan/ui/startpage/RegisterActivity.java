/*
 * Registration screen that works like the password-reset screen. Send-code checks the phone and
 * requests an SMS code. On what 1 the button is disabled, the static countdownSeconds is set to
 * 60, and a daemon Timer runs RegisterTimerTask every second. Submit runs validateInput, which
 * stores the trimmed phone, code and password, then sends the phone, MD5 password and code. On
 * what 2 the phone and MD5 are saved to preferences, and the plain password is returned to the
 * caller with result code 1.
 */
package com.alvovik.zforgan.ui.startpage;

import android.content.Intent;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.api.RegisterTask;
import com.alvovik.zforgan.business.api.SmsCodeRequest;
import com.alvovik.zforgan.business.request.RegisterReq;
import com.alvovik.zforgan.business.request.SmsCodeReq;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.Md5Util;
import com.alvovik.zforgan.util.PreferenceUtil;
import com.alvovik.zforgan.util.ToastUtil;
import com.alvovik.zforgan.widget.SwitchButton;

import java.util.Timer;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private EditText phoneEdit;
	EditText passwordEdit;
	private EditText codeEdit;
	private TextView registerButton;
	private SwitchButton passwordSwitch;

	private ImageView backButton;
	private RelativeLayout agreementLayout;// 协议页面

	private String phone;

	private String code;

	private String password;
	/**
	 * Package-private, so other classes in this package can change its text and enabled state.
	 */
	TextView sendCodeButton;

	/**
	 * Null until the first code is sent. A new Timer is made on each what-1 message, and onDestroy
	 * cancels the latest one.
	 */
	Timer countdownTimer = null;
	/**
	 * Static and separate from ForgetPasswordActivity's counter. Every instance of this activity
	 * shares it.
	 */
	static Integer countdownSeconds = 60;

	/**
	 * Built once with this instance, so every posted tick refers to this screen.
	 */
	final Runnable countdownRunnable = new RegisterCountdownRunnable(this);

	@Override
	public int getContentView() {
		return R.layout.activity_register;
	}

	@Override
	public void initView() {

		phoneEdit = (EditText) findViewById(R.id.login_account);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		codeEdit = (EditText) findViewById(R.id.register_code);
		registerButton = (TextView) findViewById(R.id.register_submit_button);
		sendCodeButton = (TextView) findViewById(R.id.fp_send_code);
		passwordSwitch = (SwitchButton) findViewById(R.id.agree_switch);
		backButton = (ImageView) findViewById(R.id.login_back);
		agreementLayout = (RelativeLayout) findViewById(R.id.register_agreement);
		// The filter is attached in initView here, not in initData as on the login screen. It
		// strips CJK ideographs from the password as typed.
		InputFilter mInputFilter = new RegisterInputFilter(this);
		passwordEdit.setFilters(new InputFilter[]{mInputFilter});
	}

	@Override
	public void initData() {

	}

	@Override
	public void initEvent() {
		registerButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		agreementLayout.setOnClickListener(this);

		passwordSwitch.setOnCheckedChangeListener(new RegisterPasswordSwitchListener(this));
	}

	/**
	 * Pattern read by RegisterInputFilter: one character from U+4E00 to U+9FA5.
	 */
	String chineseRegex = "[\\u4e00-\\u9fa5]";

	@Override
	protected void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			sendCodeButton.setEnabled(false);
			// Reset before the timer starts, so a second send restarts from 60. Delay 0 runs the
			// first tick immediately.
			countdownSeconds = 60;
			countdownTimer = new Timer(true);
			countdownTimer.schedule(new RegisterTimerTask(this), 0, 1000);
			ToastUtil.toastshort(RegisterActivity.this, R.string.code_send_success);
			break;
		case 2:
			// phone and password are the values validateInput stored at submit time. The MD5 is
			// what SplashActivity later sends for auto-login.
			PreferenceUtil.getInstance(this).save("ORGANIZATION_ACOUNT", phone);
			PreferenceUtil.getInstance(this).save("ORGANIZATION_PASSWORD", Md5Util.MD5(password));
			// Result code 1 with the plain password lets LoginActivity's onActivityResult fill
			// both login fields.
			setResult(1, new Intent().putExtra("ORGANIZATION_PASSWORD", password));
			finish();
			break;
		default:
			break;
		}
		// Runs for every message code, after the switch.
		closeProgressDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a screen closed before any code was sent.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

	/**
	 * Trims and stores the three fields, then toasts the first failing check: empty phone, bad
	 * number, empty code, code not exactly 6 characters, empty password, or length outside 6 to
	 * 16. This screen has no confirm-password step.
	 */
	private boolean validateInput() {
		boolean flag = false;
		phone = phoneEdit.getText().toString().trim();
		code = codeEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
			ToastUtil.toastshort(this, R.string.phone_null);
		} else if (!Md5Util.isMobileNumber(phone)) {
			ToastUtil.toastshort(RegisterActivity.this, R.string.input_legal_phone);
		} else if (TextUtils.isEmpty(code)) {
			ToastUtil.toastshort(this, R.string.code_null);
		} else if (code.length() != 6) {
			ToastUtil.toastshort(this, R.string.code_error);
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.toastshort(this, R.string.pwd_null);
		} else if (password.length() < 6 || password.length() > 16) {
			ToastUtil.toastshort(this,
                    R.string.password_length_error);
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_back:
			finish();
			break;
		case R.id.fp_send_code:
			String tel = phoneEdit.getText().toString();
			// The text is not trimmed before the empty check.
			if ("".equals(tel)) {
				ToastUtil.toastshort(RegisterActivity.this, R.string.phone_null);
			}else if (!Md5Util.isMobileNumber(tel)) {
				ToastUtil.toastshort(RegisterActivity.this, R.string.input_legal_phone);
			} else {
				// SmsCodeReq gets 1 here and 2 on the reset screen. The last argument 1 equals the
				// code-sent case in handleMessage.
				new SmsCodeRequest(RegisterActivity.this,handler, UrlConfig.smsUrl,
						new SmsCodeReq(tel,1),1);
			}
			break;
		case R.id.register_submit_button:
			if (validateInput()) {
				// Argument order is phone, MD5 password, then code. ForgetPasswordReq instead
				// takes the code second.
				new RegisterTask(this, handler, new RegisterReq(phone,
						Md5Util.MD5(password), code), 2);
			}

			break;
		default:
			break;
		}
	}
}
