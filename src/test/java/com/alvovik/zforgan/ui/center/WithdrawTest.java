/*
 * Drives a withdrawal from the center tab to the end. It sets a balance and a card on the server,
 * brings the tab back to the front so it shows the new balance, then opens the withdraw screen
 * from the center button. It checks the toasts for an empty amount and for an amount above the
 * balance, and the all-amount shortcut. It then confirms 30.25 in the dialog, which takes the
 * server balance from 100.5 to 70.25, and the tab shows that figure after returning.
 */
package com.alvovik.zforgan.ui.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.alvovik.zforgan.R;

import org.junit.Test;

public class WithdrawTest extends TabsBase {

    @Test
    public void withdrawalIsCheckedSentAndTakenOffTheBalance() {
        Activity main = centerTab();
        String phone = phone();
        server.setBalance(phone, 100.5);
        server.setCard(phone, "中国银行", "6222 0212 3456 7890123", "张三");
        // The balance and card were set after the tab's first fetch, so only a pause and resume
        // makes the tab show them.
        back(main);
        waitFor(() -> text(main, R.id.tv_center_balance).equals("100.5"));

        click(main, R.id.tv_center_button);
        FragmentActivity w = (FragmentActivity) follow(main);
        assertEquals("尾号为0123银行卡", text(w, R.id.et_bind_card_number));
        assertEquals(w.getString(R.string.text_withdraw_balance) + "100.5", text(w, R.id.tv_withdraw_balance));
        click(w, R.id.tv_withdraw_button);
        assertEquals(w.getString(R.string.text_err_withdraw), toast());
        // 100.51 is one hundredth above the 100.5 balance, so the withdrawal is refused.
        type(w, R.id.et_set_price, "100.51");
        click(w, R.id.tv_withdraw_button);
        assertEquals(w.getString(R.string.text_err_withdrawng), toast());
        click(w, R.id.tv_withdraw_all);
        assertEquals("100.5", text(w, R.id.et_set_price));

        type(w, R.id.et_set_price, "30.25");
        click(w, R.id.tv_withdraw_button);
        waitFor(() -> w.getSupportFragmentManager().findFragmentByTag("WithdrawDepositActivity") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) w.getSupportFragmentManager()
                .findFragmentByTag("WithdrawDepositActivity")).getDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(w::isFinishing);
        assertEquals(70.25, server.getBalance(phone), 0.001);

        back(main);
        waitFor(() -> text(main, R.id.tv_center_balance).equals("70.25"));
    }
}
