/*
 * Shows the account-management screen and routes its four taps: back closes it, the bank-card row
 * opens BindBankCardActivity, the password row opens ModificationPwdActivity, and the exit button
 * shows an ExitLoginDialog. initView has to run before initEvent, because initEvent attaches this
 * activity as the click listener to the views that initView looks up.
 */
package com.alvovik.zforgan.ui.center;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.ui.dialog.ExitLoginDialog;

public class AccountManagerActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private RelativeLayout bankCardLayout;
    private RelativeLayout passwordLayout;
    private TextView exitButton;
    /**
     * Created on the first exit tap and then reused, so every later tap shows the same dialog
     * instance.
     */
    ExitLoginDialog exitLoginDialog;

    @Override
    public int getContentView() {
        return R.layout.activity_account_manager;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.btn_account_manager_back);
        bankCardLayout = (RelativeLayout) findViewById(R.id.rl_account_bind_bank);
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_account_modification_pwd);
        exitButton = (TextView) findViewById(R.id.btn_account_mng_exit);
    }

    /**
     * Nothing to load; this screen only navigates.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    /**
     * Nothing in this activity starts a request, so it has no message cases.
     */
    @Override
    protected void handleMessage(Message msg) {

    }

    private void showExitLoginDialog(){
        if (exitLoginDialog == null) {
            exitLoginDialog = new ExitLoginDialog();
        }
        // The tag names this activity in the fragment manager.
        exitLoginDialog.show(getSupportFragmentManager(), "AccountManagerActivity");
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The view id picks the action; unknown ids fall through and nothing happens.
        switch (v.getId()) {
            case R.id.btn_account_manager_back:
                finish();
                break;
            case R.id.rl_account_bind_bank:
                intent = new Intent(this, BindBankCardActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_account_modification_pwd:
                intent = new Intent(this, ModificationPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_account_mng_exit:
                showExitLoginDialog();
                break;
            default:
                break;
        }
    }
}
