/*
 * Lets the user withdraw part or all of the balance to the bound card. The center reply passed in
 * by CenterFragment supplies the card number and the balance, and the amount field uses
 * LongPriceInputFilter. Submit checks that an amount is present and not above the balance, then
 * starts a withdraw task with what-code 1. That reply opens a WithdrawDepositDialog, and
 * confirming it clears the field and finishes the screen.
 */
package com.alvovik.zforgan.ui.center;

import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.api.WithdrawDepositTask;
import com.alvovik.zforgan.business.response.CenterResp;
import com.alvovik.zforgan.logic.LongPriceInputFilter;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.ui.dialog.WithdrawDepositDialog;
import com.alvovik.zforgan.util.ToastUtil;

public class WithdrawDepositActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView cardTailText;
    /**
     * Package-visible so that WithdrawConfirmAdapter can clear it.
     */
    EditText amountEdit;
    private TextView balanceText;
    private TextView withdrawAllButton;
    private TextView submitButton;

    private CenterResp centerResp;
    /**
     * Built on the first successful reply and reused after that.
     */
    WithdrawDepositDialog withdrawDialog;

    @Override
    public int getContentView() {
        return R.layout.activity_withdraw_deposit;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.btn_account_manager_back);
        cardTailText = (TextView) findViewById(R.id.et_bind_card_number);
        amountEdit = (EditText) findViewById(R.id.et_set_price);
        balanceText = (TextView) findViewById(R.id.tv_withdraw_balance);
        withdrawAllButton = (TextView) findViewById(R.id.tv_withdraw_all);
        submitButton = (TextView) findViewById(R.id.tv_withdraw_button);
    }

    @Override
    public void initData() {
        InputFilter[] filters = new InputFilter[]{new LongPriceInputFilter()};
        amountEdit.setFilters(filters);

        // The key matches the extra put by CenterFragment, which opens this screen only when the
        // balance is positive and a card number is present.
        centerResp = (CenterResp) getIntent().getSerializableExtra("INTENT_CENTER_WITHDRAW");
        showCardAndBalance(centerResp);

    }

    private void showCardAndBalance(CenterResp card) {
        if (card != null) {
            // Shows the last four characters of the card number; for example, "6222021234567890"
            // gives "7890".
            cardTailText.setText("尾号为" + card.getCard_no().substring(card.getCard_no().length() - 4, card.getCard_no().length()) + "银行卡");
            balanceText.setText(getResources().getString(R.string.text_withdraw_balance) + card.getBalance());
        }
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        withdrawAllButton.setOnClickListener(this);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                showWithdrawDialog();
                break;
            default:
                break;
        }
        // The progress dialog is closed for every message.
        closeProgressDialog();
    }

    private void showWithdrawDialog() {
        if (withdrawDialog == null) {
            withdrawDialog = new WithdrawDepositDialog();
        }
        withdrawDialog.show(getSupportFragmentManager(), "WithdrawDepositActivity");
        // The listener is attached again after each show.
        withdrawDialog.setOnWithdrawDepositListener(new WithdrawConfirmAdapter(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_account_manager_back:
                finish();
                break;
            case R.id.tv_withdraw_all:
                if (centerResp != null) {
                    // Copies the full balance as text; for example, a balance of 88.0 becomes
                    // "88.0".
                    amountEdit.setText(centerResp.getBalance() + "");
                }
                // The cursor moves to the end even when no reply was passed in.
                amountEdit.setSelection(amountEdit.getText().toString().length());
                break;
            case R.id.tv_withdraw_button:
                String amount = amountEdit.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtil.toastshort(this, R.string.text_err_withdraw);
                    return;
                }
                // Double.valueOf parses the amount. An amount equal to the balance passes; only a
                // larger one is refused.
                if (Double.valueOf(amount) > centerResp.getBalance()) {
                    ToastUtil.toastshort(this, R.string.text_err_withdrawng);
                    return;
                }
                //withdraw deposit
                new WithdrawDepositTask(this, handler, amount, UrlConfig.withdrawsUrl, 1);
                break;
            default:
                break;
        }
    }
}
