/*
 * Binds a bank card from the center tab and checks the order of the form's errors, the grouping of
 * the number as it is typed, the confirmation dialog and the card then shown by the center.
 * openBindCard goes from the center to the account screen to the bind screen and waits for the
 * form. centerTab, toast and back come from TabsBase.
 */
package com.alvovik.zforgan.ui.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.ui.dialog.BindBankCardDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BankCardTest extends TabsBase {
    private static Activity openBindCard(Activity main) {
        click(main, R.id.rl_center_account);
        Activity account = follow(main);
        click(account, R.id.rl_account_bind_bank);
        Activity bind = follow(account);
        // The form must be visible before the test types into it.
        waitFor(() -> bind.findViewById(R.id.ll_bind_card).getVisibility() == View.VISIBLE);
        return bind;
    }

    @Test
    public void cardIsGroupedCheckedBoundAndThenShownByTheCenter() {
        Activity main = centerTab();
        Activity bind = openBindCard(main);
        // Each submit stops at the first empty field, in order: bank name, card number, account
        // name.
        click(bind, R.id.tv_bind_card_button);
        assertEquals(bind.getString(R.string.text_err_bank_name), toast());
        type(bind, R.id.et_bind_card_name, "中国银行");
        click(bind, R.id.tv_bind_card_button);
        assertEquals(bind.getString(R.string.text_err_card_number), toast());
        EditText number = bind.findViewById(R.id.et_bind_card_number);
        // Appending one digit at a time lets the field's formatting run on each keystroke; 12
        // digits read back as three groups of four, each followed by a space.
        for (char c : "123456789012".toCharArray()) number.getText().append(c);
        click(bind, R.id.tv_bind_card_button);
        assertEquals(bind.getString(R.string.text_err_card_account), toast());
        type(bind, R.id.et_bind_card_account_number, "张三");
        click(bind, R.id.tv_bind_card_button);
        assertEquals("1234 5678 9012 ", text(bind, R.id.et_bind_card_number));
        // With every field filled, a 12-digit number is still refused with the card tip.
        assertEquals(bind.getString(R.string.text_err_bankcard_tip), toast());

        // Seven more digits make 19. After the third group the rest stay together, giving "1234
        // 5678 9012 3456789".
        for (char c : "3456789".toCharArray()) number.getText().append(c);
        assertEquals("1234 5678 9012 3456789", text(bind, R.id.et_bind_card_number));
        click(bind, R.id.tv_bind_card_button);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BindBankCardDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("1234 5678 9012 3456789", ((TextView) done.findViewById(R.id.cardNo)).getText().toString());
        // Confirming in the dialog closes the bind screen.
        done.findViewById(R.id.bindCard).performClick();
        assertTrue(bind.isFinishing());

        // Returning to the center resumes it, and it then shows the bound card.
        back(main);
        waitFor(() -> main.findViewById(R.id.tv_center_bankcard).getVisibility() == View.VISIBLE);

        Activity again = openBindCard(main);
        assertEquals("1234 5678 9012 3456789", text(again, R.id.et_bind_card_number));
        click(again, R.id.tv_bind_card_button);
        // Submitting the saved number unchanged is refused with its own message.
        assertEquals(again.getString(R.string.text_err_bankcard_unchanges), toast());
        type(again, R.id.et_bind_card_number, "1234"); // a new number is checked with a card bound too
        click(again, R.id.tv_bind_card_button);
        assertEquals(again.getString(R.string.text_err_bankcard_tip), toast());
    }
}
