/*
 * Inserts a space after each group of four card digits as the user types, keeping the number of
 * inserted spaces in the activity's groupCount.
 */
package com.alvovik.zforgan.ui.center;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvovik.zforgan.util.LogUtil;

class CardNumberWatcher implements TextWatcher {
    final BindBankCardActivity activity;
    CharSequence lastSequence;

    CardNumberWatcher(BindBankCardActivity activity) {
        this.activity = activity;
        this.lastSequence = null;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int textSum = s.length();
        LogUtil.D(new StringBuilder().append("textSum:").append(textSum).append("s:").append(s.toString()).toString());
        // Lengths 4, 9 and 14 are the points where four digits, or four more after a space, have
        // been typed. For example, typing the fourth digit gives "1234 " and sets groupCount to 1.
        // The setText call re-enters this method at lengths 5, 10 and 15, which match no case, and
        // the cap of 3 stops further spaces.
        if (activity.groupCount < 3) {
            switch (textSum) {
                case 4:
                case 9:
                case 14:
                    activity.cardNumberEdit.setText(new StringBuilder().append(s.toString()).append(" ").toString());
                    // setText resets the cursor, so it is moved back to the end.
                    activity.cardNumberEdit.setSelection(activity.cardNumberEdit.getText().toString().length());
                    activity.groupCount += 1;
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.lastSequence = s;
    }
}
