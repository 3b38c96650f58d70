/*
 * Contract-signing form for an organisation. Submit trims the name, phone and password, checks
 * them with validateInput and sends SignContractTask. On what 1 a reused OrgRegSuccessDialog is
 * shown with a SignContractSuccessListener attached. In initView the password field gets a
 * CJK-stripping filter, and in initEvent the agree switch gets SignContractPasswordSwitchListener.
 */
package com.alvovik.zforgan.ui.startpage;

import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.api.SignContractTask;
import com.alvovik.zforgan.business.request.SignContractReq;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.ui.dialog.OrgRegSuccessDialog;
import com.alvovik.zforgan.util.Md5Util;
import com.alvovik.zforgan.util.ToastUtil;
import com.alvovik.zforgan.widget.SwitchButton;

public class SignContractActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText orgNameEdit;
	private EditText phoneEdit;
	/**
	 * Package-private, so other classes in this package can reach it.
	 */
	EditText passwordEdit;
	private String orgName;
	private String phone;
	private String password;
	private SwitchButton passwordSwitch;

	private TextView submitButton;
	private ImageView backButton;

	private OrgRegSuccessDialog successDialog;

	@Override
	public int getContentView() {
		return R.layout.activity_signcontract;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.login_back);
		orgNameEdit = (EditText) findViewById(R.id.sc_organize_name);
		phoneEdit = (EditText) findViewById(R.id.sc_phone);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		submitButton = (TextView) findViewById(R.id.sc_submit_button);
		passwordSwitch = (SwitchButton) findViewById(R.id.agree_switch);
		// Strips characters from U+4E00 to U+9FA5 out of typed password text, using the
		// chineseRegex field below.
		InputFilter mInputFilter = new SignContractInputFilter(this);
		passwordEdit.setFilters(new InputFilter[]{mInputFilter});
	}

	@Override
	public void initData() {

	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		passwordSwitch.setOnCheckedChangeListener(new SignContractPasswordSwitchListener(this));
	}

	String chineseRegex = "[\\u4e00-\\u9fa5]";

	/**
	 * Toasts the first failure, in order: empty name, empty phone, bad phone number, empty
	 * password, then password length outside 6 to 16. So "abc12" fails and "abc123" passes.
	 */
	private boolean validateInput(String orgName, String phone, String password) {
		boolean flag = false;
		if (TextUtils.isEmpty(orgName)) {
			ToastUtil.toastshort(this, R.string.organization_null);
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtil.toastshort(this, R.string.phone_null);
		} else if (!Md5Util.isMobileNumber(phone)) {
			ToastUtil.toastshort(SignContractActivity.this,
					R.string.input_legal_phone);
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.toastshort(this, R.string.pwd_null);
		} else if (password.length() < 6 || password.length() > 16) {
			ToastUtil.toastshort(this, R.string.password_length_error);
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			showSuccessDialog();
			break;

		default:
			break;
		}
		// Closed for every message code, after the switch.
		closeProgressDialog();
	}

	private void showSuccessDialog() {
		// The dialog is created on the first success only and shown again on later ones.
		if(successDialog == null){
			successDialog = new OrgRegSuccessDialog();
		}
		successDialog.show(getSupportFragmentManager(), "SignContractDialog");
		// The listener is attached after show, on every call.
		successDialog.setOnOrgRegSuccessListener(new SignContractSuccessListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_back:
			finish();
			break;
		case R.id.sc_submit_button:
			orgName = orgNameEdit.getText().toString().trim();
			phone = phoneEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			if (validateInput(orgName, phone, password)) {
				// The request receives the password as trimmed text. The final 1 equals the
				// success case in handleMessage.
				new SignContractTask(this, handler, new SignContractReq(orgName, phone, password), 1);
			}
			break;
		default:
			break;
		}

	}
}
