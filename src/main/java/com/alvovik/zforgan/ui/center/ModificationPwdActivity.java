/*
 * Changes the organization password. initData attaches a filter that strips ideographs from all
 * three fields. A submit tap trims the inputs, validates them, and sends MD5 hashes through a
 * password request with what-code 1. On reply 1 the activity broadcasts a quit action, blanks the
 * stored password, opens LoginActivity and finishes, so the user has to log in again.
 */
package com.alvovik.zforgan.ui.center;

import android.content.Intent;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.api.PasswordModificationRequest;
import com.alvovik.zforgan.business.request.ModificationPasswordReq;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.ui.startpage.LoginActivity;
import com.alvovik.zforgan.util.Md5Util;
import com.alvovik.zforgan.util.PreferenceUtil;
import com.alvovik.zforgan.util.ToastUtil;

public class ModificationPwdActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;
    private TextView submitButton;

    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    @Override
    public int getContentView() {
        return R.layout.activity_password_modification;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.btn_account_manager_back);
        oldPwdEdit = (EditText) findViewById(R.id.et_old_pwd);
        newPwdEdit = (EditText) findViewById(R.id.et_new_pwd);
        confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_pwd);
        submitButton = (TextView) findViewById(R.id.tv_mdf_pwd_button);
    }

    @Override
    public void initData() {
        // One filter array is shared by all three fields; the filter keeps no per-field state.
        InputFilter[] filters = new InputFilter[]{new ChineseCharFilter(this)};
        oldPwdEdit.setFilters(filters);
        newPwdEdit.setFilters(filters);
        confirmPwdEdit.setFilters(filters);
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
                // The broadcast goes out first, so screens registered for this action can close
                // before the login screen opens.
                sendBroadcast(new Intent("BROADCAST_QUIT_ACTIVITY"));
                // Blanking the stored hash means the old password no longer matches it.
                PreferenceUtil.getInstance(this).save("ORGANIZATION_PASSWORD", "");
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Regex character class read by ChineseCharFilter, which is why it is package-visible.
     */
    String chineseCharPattern = "[\\u4e00-\\u9fa5]";

    private boolean validateForm(String oldPwd, String newPwd, String confirmPwd) {
        // Checks run in order and stop at the first failure, each showing its own toast. An empty
        // field is reported before length, so an empty old password never reaches the hash
        // comparison.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.toastshort(this, R.string.text_err_pwd);
            return false;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.toastshort(this, R.string.text_err_new_pwd);
            return false;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.toastshort(this, R.string.text_err_confirm);
            return false;
        }
        //限制密码位数6-16
        if (oldPwd.length() < 6 || oldPwd.length() > 16 || newPwd.length() < 6 || newPwd.length() > 16
                || confirmPwd.length() < 6 || confirmPwd.length() > 16) {
            ToastUtil.toastshort(this, R.string.text_err_new_pwd_format);
            return false;
        }
        //新密码和确认密码一致
        if (!newPwd.equals(confirmPwd)) {
            ToastUtil.toastshort(this, R.string.text_err_pwd_neq);
            return false;
        }
        //输入的旧密码正确
        if (!PreferenceUtil.getInstance(this).getString("ORGANIZATION_PASSWORD").equals(Md5Util.MD5(oldPwd))) {
            ToastUtil.toastshort(this, R.string.text_err_old_pwd_match);
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_account_manager_back:
                finish();
                break;
            case R.id.tv_mdf_pwd_button:
                // Trimming means leading and trailing spaces never become part of a password.
                oldPassword = oldPwdEdit.getText().toString().trim();
                newPassword = newPwdEdit.getText().toString().trim();
                confirmPassword = confirmPwdEdit.getText().toString().trim();
                if (validateForm(oldPassword, newPassword, confirmPassword)) {
                    // The hashes are computed again here instead of reusing those from validation;
                    // what-code 1 matches the case in handleMessage.
                    new PasswordModificationRequest(this, handler, UrlConfig.passwordUpdateUrl, new ModificationPasswordReq(Md5Util.MD5(oldPassword), Md5Util.MD5(confirmPassword), Md5Util.MD5(confirmPassword)), true, 1);
                }
                break;
            default:
                break;
        }
    }
}
