/*
 * Shows a dialog without a title bar that displays the opening bank, card number and account name
 * from a BindBankCardReq, and reports a tap on its bind view. The constructor builds the whole
 * view at once through initView, which fills the three text views and attaches
 * BindBankCardClickListener. That click listener reads the package-visible listener field, which
 * setOnBindBankListener fills at any time before the tap.
 */
package com.alvovik.zforgan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.request.BindBankCardReq;

public class BindBankCardDialog extends Dialog {

    private Context context;
    private BindBankCardReq bankCard;

    /**
     * Package-visible so BindBankCardClickListener can read it; null until setOnBindBankListener
     * is called.
     */
    BindBankListener listener;

    public BindBankCardDialog(Context context, BindBankCardReq bankCard) {
        super(context);
        this.context = context;
        this.bankCard = bankCard;
        initView();
    }

    private void initView() {
        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bind_bank, null);
        setContentView(view);

        TextView openBankTv = (TextView) view.findViewById(R.id.openBank);
        TextView cardNoTv = (TextView) view.findViewById(R.id.cardNo);
        TextView accountNameTv = (TextView) view.findViewById(R.id.accountName);
        TextView bindCard = (TextView) view.findViewById(R.id.bindCard);

        fillBankInfo(openBankTv, cardNoTv, accountNameTv);

        bindCard.setOnClickListener(new BindBankCardClickListener(this));
    }


    private void fillBankInfo(TextView openBankTv,TextView cardNoTv,TextView accountNameTv){
        // With a null request the three text views keep whatever text the layout gives them.
        if(bankCard!=null){
            openBankTv.setText(bankCard.getOpen_bank());
            cardNoTv.setText(bankCard.getCard_no());
            accountNameTv.setText(bankCard.getAccount_name());
        }
    }



    public void setOnBindBankListener(BindBankListener listener) {
        this.listener = listener;
    }
}
