/*
 * Password-reset screen. The send-code button checks the phone and requests an SMS code. On what 1
 * it disables the button and starts a one-second Timer whose ForgetPasswordTimerTask posts
 * CountdownRunnable, which counts the static countdownSeconds down and re-enables the button.
 * Submit runs validateInput, which stores the trimmed fields, then sends the phone, code and MD5
 * of the new password. On what 2 the stored phone and MD5 go to preferences, and the plain
 * password goes back to the caller with result code 1.
 */
package com.alvovik.zforgan.ui.startpage;

import android.content.Intent;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.api.ForgetPasswordRequest;
import com.alvovik.zforgan.business.api.SmsCodeRequest;
import com.alvovik.zforgan.business.request.ForgetPasswordReq;
import com.alvovik.zforgan.business.request.SmsCodeReq;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.Md5Util;
import com.alvovik.zforgan.util.PreferenceUtil;
import com.alvovik.zforgan.util.ToastUtil;

import java.util.Timer;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = ForgetPasswordActivity.class.getSimpleName();
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	private TextView submitButton;

	private ImageView backButton;
	private String phone;
	private String code;
	private String password;
	private String confirmPassword;
	/**
	 * Package-private, so CountdownRunnable in this package can change its text and enabled state.
	 */
	Button sendCodeButton;

	/**
	 * Stays null until the first code is sent. A new Timer is made on each what-1 message, and it
	 * is cancelled by CountdownRunnable or onDestroy.
	 */
	Timer countdownTimer = null;
	/**
	 * Static, so every instance of this activity shares one count. It is reset to 60 each time a
	 * code is sent.
	 */
	static Integer countdownSeconds = 60;

	/**
	 * Built once for this instance and posted on every ForgetPasswordTimerTask run, so all ticks
	 * act on this screen's button.
	 */
	final Runnable countdownRunnable = new CountdownRunnable(this);

	@Override
	public int getContentView() {
		return R.layout.activity_forgetpassword;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.chooseClass_back);
		phoneEdit = (EditText) findViewById(R.id.fp_phone);
		codeEdit = (EditText) findViewById(R.id.fp_code);
		sendCodeButton = (Button) findViewById(R.id.fp_send_code);
		submitButton = (TextView) findViewById(R.id.fp_submit_button);
		passwordEdit = (EditText) findViewById(R.id.fp_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.fp_comfirm_password);
	}

	@Override
	public void initData() {
		// One filter instance serves both password fields and strips CJK ideographs as they are
		// typed.
		InputFilter mInputFilter = new ForgetPasswordInputFilter(this);
		passwordEdit.setFilters(new InputFilter[]{mInputFilter});
		confirmPasswordEdit.setFilters(new InputFilter[]{mInputFilter});

		backButton.setOnClickListener(this);
	}

	@Override
	public void initEvent() {
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Pattern read by ForgetPasswordInputFilter: any one character from U+4E00 to U+9FA5.
	 */
	String chineseRegex = "[\\u4e00-\\u9fa5]";

	@Override
	protected void handleMessage(Message msg) {
		// Closed before the switch, so the progress dialog goes away for every message code,
		// including unknown ones.
		closeProgressDialog();
		switch (msg.what) {
		case 1:
			sendCodeButton.setEnabled(false);
			countdownSeconds = 60;
			countdownTimer = new Timer(true);
			// Delay 0 runs the first tick at once, so the button shows 59 immediately. The tick at
			// about 60 seconds reaches -1 and restores the button.
			countdownTimer.schedule(new ForgetPasswordTimerTask(this), 0, 1000);
			ToastUtil.toastshort(ForgetPasswordActivity.this, R.string.code_send_success);
			break;
		case 2:
			// phone and password are the values validateInput stored at submit time, not the
			// current field text. SplashActivity later sends this stored MD5 unchanged as its
			// login password.
			PreferenceUtil.getInstance(this).save("ORGANIZATION_PASSWORD", Md5Util.MD5(password));
			PreferenceUtil.getInstance(this).save("ORGANIZATION_ACOUNT", phone);
			// Result code 1 makes LoginActivity's onActivityResult refill its account from
			// preferences and its password field from this extra.
			setResult(1, new Intent().putExtra("ORGANIZATION_PASSWORD", password));
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops further ticks after the screen is gone. The null check covers a screen closed
		// before any code was sent.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens a new LoginActivity and finishes this one, rather than only returning.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent endIntent = new Intent(ForgetPasswordActivity.this,
					LoginActivity.class);
			startActivity(endIntent);
			finish();
		}
		// Returns false for every key, back included, so no key is reported as handled here and
		// BaseActivity's onKeyDown is never reached.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chooseClass_back:
			finish();
			break;

		case R.id.fp_send_code:
			String tel = phoneEdit.getText().toString();
			// Only the exact empty string is caught here. The text is not trimmed first.
			if ("".equals(tel)) {
				ToastUtil.toastshort(ForgetPasswordActivity.this, R.string.phone_null);
			}else if (!Md5Util.isMobileNumber(tel)) {
				ToastUtil.toastshort(ForgetPasswordActivity.this, R.string.input_legal_phone);
			} else {
				// The final argument 1 equals the what that handleMessage treats as the code-sent
				// case.
				new SmsCodeRequest(ForgetPasswordActivity.this,handler, UrlConfig.smsUrl,
						new SmsCodeReq(tel,2),1);
			}
			break;
		case R.id.fp_submit_button:

			if (validateInput()) {
				// The server receives the MD5 of the password, not the typed text. The final 2
				// equals the success case in handleMessage.
				new ForgetPasswordRequest(this, handler,
						new ForgetPasswordReq(phone, code, Md5Util.MD5(password)), 2);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Reads and trims all four fields into the activity's fields, then runs the checks in order
	 * and toasts only the first failure. For example, a 5-character code fails with code_error
	 * before the password is looked at. Passwords must be 6 to 16 characters, so "abc12" fails and
	 * "abc123" passes.
	 */
	private boolean validateInput() {
		boolean flag = false;
		phone = phoneEdit.getText().toString().trim();
		code = codeEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        confirmPassword = confirmPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
			ToastUtil.toastshort(this, R.string.phone_null);
		} else if (!Md5Util.isMobileNumber(phone)) {
			ToastUtil.toastshort(ForgetPasswordActivity.this, R.string.phone_error);
		} else if (TextUtils.isEmpty(code)) {
			ToastUtil.toastshort(this, R.string.code_null);
		} else if (code.length() != 6) {
			ToastUtil.toastshort(this, R.string.code_error);
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.toastshort(this, R.string.pwd_null);
		} else if (password.length() < 6 || password.length() > 16) {
			ToastUtil.toastshort(this,
                    R.string.password_length_error);
		} else if (!password.equals(confirmPassword)) {
			ToastUtil.toastshort(this, R.string.password_not_same);
		} else {
			flag = true;
		}
		return flag;
	}

}
