/*
 * Checks what the center tab shows for a new account: its phone, the empty-email text, no card and
 * a balance of 0.0. Withdrawing is refused first for the zero balance and then, once the server
 * holds 88.5, for the missing card.
 */
package com.alvovik.zforgan.ui.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alvovik.zforgan.R;

import org.junit.Test;

public class CenterTest extends TabsBase {

    @Test
    public void centerShowsEmailCardAndBalanceOnEachResumeAndWithdrawNeedsBoth() {
        Activity main = centerTab();
        String phone = phone();
        assertEquals(phone, text(main, R.id.tv_center_account_name));
        assertEquals(main.getString(R.string.void_text2), text(main, R.id.tv_center_email));
        assertEquals(View.GONE, main.findViewById(R.id.tv_center_bankcard).getVisibility());
        assertEquals("0.0", text(main, R.id.tv_center_balance));

        click(main, R.id.tv_center_button);
        assertEquals(main.getString(R.string.text_err_balance_empty), toast());

        server.setBalance(phone, 88.5);
        // Going back resumes the center, which reads the balance again.
        back(main);
        waitFor(() -> text(main, R.id.tv_center_balance).equals("88.5"));
        click(main, R.id.tv_center_button);
        assertEquals(main.getString(R.string.text_err_bankcard), toast());
        // Neither refusal opens another screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
