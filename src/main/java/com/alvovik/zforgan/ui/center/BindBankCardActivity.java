/*
 * Lets the user view and change the bound bank card. initData attaches a watcher that groups the
 * card digits, then starts a card-info request; its reply comes back as message 1 and fills the
 * three fields. The bind button validates the input, stores it in bindRequest and sends it with
 * code 2. Reply 2 opens a BindBankCardDialog built from that request and refills the form from the
 * last fetched info. groupCount is shared with CardNumberWatcher and CardDeleteKeyListener: one
 * counts the spaces it inserts and the other resets the count.
 */
package com.alvovik.zforgan.ui.center;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.api.BankCardInfoTask;
import com.alvovik.zforgan.business.api.BindBankCardRequest;
import com.alvovik.zforgan.business.request.BindBankCardReq;
import com.alvovik.zforgan.business.response.BankCardInfoResp;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.ui.dialog.BindBankCardDialog;
import com.alvovik.zforgan.util.LogUtil;
import com.alvovik.zforgan.util.ToastUtil;

public class BindBankCardActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private EditText bankNameEdit;
    /**
     * Package-visible because CardNumberWatcher and CardDeleteKeyListener rewrite its text.
     */
    EditText cardNumberEdit;
    private EditText accountNameEdit;
    private TextView cardStatusText;
    private TextView bindButton;
    private LinearLayout contentLayout;
    private ImageView cardStatusIcon;

    private CardNumberWatcher cardWatcher;
    /**
     * Package-visible so that BindBankCompleteAdapter can dismiss it.
     */
    BindBankCardDialog bindDialog;
    /**
     * Last card info from the server. It is null until message 1 arrives, and validateInput uses
     * it to reject a submission that changes nothing.
     */
    private BankCardInfoResp bankCardInfo;
    private BindBankCardReq bindRequest;
    /**
     * Count of spaces the watcher has inserted, from 0 to 3; CardDeleteKeyListener sets it back to
     * 0 when it clears the field.
     */
    int groupCount = 0;

    @Override
    public int getContentView() {
        return R.layout.activity_bind_bancard;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.btn_account_manager_back);
        bankNameEdit = (EditText) findViewById(R.id.et_bind_card_name);
        cardNumberEdit = (EditText) findViewById(R.id.et_bind_card_number);
        accountNameEdit = (EditText) findViewById(R.id.et_bind_card_account_number);
        cardStatusText = (TextView) findViewById(R.id.tv_bind_card_status);
        bindButton = (TextView) findViewById(R.id.tv_bind_card_button);
        cardStatusIcon = (ImageView) findViewById(R.id.iv_bind_card_icon);
        contentLayout = (LinearLayout) findViewById(R.id.ll_bind_card);
    }

    @Override
    public void initData() {
        cardWatcher = new CardNumberWatcher(this);
        // The watcher is attached before the info request, so when the server's number is filled
        // in later, that text also passes through the watcher.
        cardNumberEdit.addTextChangedListener(cardWatcher);
        //request bank card info
        new BankCardInfoTask(this, handler, UrlConfig.cardUrl, 1, true);
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        cardNumberEdit.setOnKeyListener(new CardDeleteKeyListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                bankCardInfo = (BankCardInfoResp) msg.obj;
                fillBankCardInfo(bankCardInfo);
                break;
            case 2:
                // bindRequest was set in onClick just before the bind was sent, so it holds the
                // values that were submitted.
                showBindDialog(bindRequest);
                // Refills the form from bankCardInfo, which still holds the info fetched before
                // the bind.
                fillBankCardInfo(bankCardInfo);
                break;
            default:
                break;
        }
        // The progress dialog is closed after every message, including unknown codes.
        closeProgressDialog();
    }

    private void showBindDialog(BindBankCardReq req) {
        if (bindDialog == null) {
            // The request goes to the dialog only when the dialog is first built; later calls
            // reuse this instance.
            bindDialog = new BindBankCardDialog(this, req);
            bindDialog.setCanceledOnTouchOutside(false);
        }
        bindDialog.show();
        // Both listeners are set again on each show. The key listener consumes every key, so back
        // does not close the dialog.
        bindDialog.setOnKeyListener(new BindDialogKeyListener(this));
        bindDialog.setOnBindBankListener(new BindBankCompleteAdapter(this));
    }

    private void fillBankCardInfo(BankCardInfoResp card) {
        if (card != null) {
            bankNameEdit.setText(card.getOpen_bank());
            cardNumberEdit.setText(card.getCard_no());
            accountNameEdit.setText(card.getAccount_name());
            // Status text and icon appear only when a card number exists. A non-null card with an
            // empty number leaves their visibility unchanged.
            if (!TextUtils.isEmpty(card.getCard_no())) {
                cardStatusText.setVisibility(View.VISIBLE);
                cardStatusIcon.setVisibility(View.VISIBLE);
            }
        } else {
            cardStatusText.setVisibility(View.INVISIBLE);
            cardStatusIcon.setVisibility(View.INVISIBLE);
        }
        // Shown in both branches, so an empty reply still reveals the form.
        contentLayout.setVisibility(View.VISIBLE);
    }

    private boolean validateInput(String bankName, String cardNumber, String accountName) {
        if (TextUtils.isEmpty(bankName)) {
            ToastUtil.toastshort(this, R.string.text_err_bank_name);
            return false;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtil.toastshort(this, R.string.text_err_card_number);
            return false;
        }
        if (TextUtils.isEmpty(accountName)) {
            ToastUtil.toastshort(this, R.string.text_err_card_account);
            return false;
        }
        // A submission whose three values all equal the fetched info is refused, so an unchanged
        // card is not sent again.
        if (bankCardInfo != null) {
            if (bankCardInfo.getAccount_name().equals(accountName) && bankCardInfo.getCard_no().equals(cardNumber)
                    && bankCardInfo.getOpen_bank().equals(bankName)) {
                ToastUtil.toastshort(this, R.string.text_err_bankcard_unchanges);
                return false;
            }
        }
        // The watcher's spaces are removed only for this check. For example, "6222 0212 3456 7890"
        // becomes 16 digits, which is inside the 13 to 20 range.
        String tempCardNumber = cardNumber.replace(" ", "");
        LogUtil.D("bankCard：" + tempCardNumber);
        if (tempCardNumber.length() > 20 || tempCardNumber.length() < 13) {
            ToastUtil.toastshort(this, R.string.text_err_bankcard_tip);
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
            case R.id.tv_bind_card_button:
                String bankName = bankNameEdit.getText().toString().trim();
                String cardNumber = cardNumberEdit.getText().toString().trim();
                String accountName = accountNameEdit.getText().toString().trim();
                // The request is built from the trimmed text, which still contains the grouping
                // spaces.
                if (validateInput(bankName, cardNumber, accountName)) {
                    //send binding request
                    bindRequest = new BindBankCardReq(cardNumber, bankName, accountName);
                    // Code 2 sends the reply to the dialog branch of handleMessage.
                    new BindBankCardRequest(this, handler, UrlConfig.bindCardUrl, bindRequest, true, 2);
                }
                break;
            default:
                break;
        }
    }

}
