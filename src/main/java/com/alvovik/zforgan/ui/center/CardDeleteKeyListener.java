/*
 * On the delete key, clears the whole card number instead of one character and resets the space
 * count, so grouping starts again from the first digit.
 */
package com.alvovik.zforgan.ui.center;

import android.view.KeyEvent;
import android.view.View;

class CardDeleteKeyListener implements View.OnKeyListener {
    final BindBankCardActivity activity;

    CardDeleteKeyListener(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {//点击删除键
            activity.cardNumberEdit.setText("");
            activity.groupCount = 0;
        }
        // Returning false lets the key event continue on to the field.
        return false;
    }
}
