/*
 * Changes the account password from the center tab. Each rule is hit by one submit and its toast
 * is checked. A valid change then closes the main, account and password screens and opens login,
 * where only the new password works. submit fills the three fields, taps the button and compares
 * the toast shown.
 */
package com.alvovik.zforgan.ui.center;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.ui.MainTabActivity;
import com.alvovik.zforgan.ui.startpage.LoginActivity;

import org.junit.Test;
import org.robolectric.Shadows;

public class PasswordTest extends TabsBase {
    private static void submit(Activity p, String old, String neu, String confirm, int toast) {
        type(p, R.id.et_old_pwd, old);
        type(p, R.id.et_new_pwd, neu);
        type(p, R.id.et_confirm_pwd, confirm);
        click(p, R.id.tv_mdf_pwd_button);
        assertEquals(p.getString(toast), toast());
    }

    @Test
    public void passwordChangeIsCheckedThenClosesTheMainScreensAndTheNewOneSignsIn() {
        Activity main = centerTab();
        String phone = phone();
        click(main, R.id.rl_center_account);
        Activity account = follow(main);
        click(account, R.id.rl_account_modification_pwd);
        Activity p = follow(account);
        // The checks run in this order: old password empty, new empty, confirm empty, new too long
        // (17 characters), new and confirm differ, and finally a wrong old password.
        submit(p, "", "", "", R.string.text_err_pwd);
        submit(p, "secret123", "", "", R.string.text_err_new_pwd);
        submit(p, "secret123", "newpass456", "", R.string.text_err_confirm);
        submit(p, "secret123", "newpass456", "newpass4567890123", R.string.text_err_new_pwd_format);
        submit(p, "secret123", "newpass456", "newpass789", R.string.text_err_pwd_neq);
        submit(p, "secret124", "newpass456", "newpass456", R.string.text_err_old_pwd_match);

        type(p, R.id.et_old_pwd, "secret123");
        type(p, R.id.et_new_pwd, "newpass456");
        type(p, R.id.et_confirm_pwd, "newpass456");
        click(p, R.id.tv_mdf_pwd_button);
        // A successful change finishes all three screens, not just the password one, and login is
        // started from the password screen.
        waitFor(() -> main.isFinishing() && account.isFinishing() && p.isFinishing());
        Activity login = follow(p);
        assertEquals(LoginActivity.class, login.getClass());

        type(login, R.id.login_account, phone);
        type(login, R.id.login_password, "secret123");
        click(login, R.id.login_button);
        // The old password is now refused with the wrong-password toast.
        waitFor(() -> "密码错误".equals(toast()));
        type(login, R.id.login_password, "newpass456");
        click(login, R.id.login_button);
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        // The new password signs in and opens the main tabs.
        assertEquals(MainTabActivity.class, follow(login).getClass());
    }
}
