/*
 * Tests the start screens reached from the splash: login input checks and sign-in, registration
 * with a texted code, password reset, and the quick-apply form. Each test gets to login through
 * loginScreen, steps into the screen an activity started with follow, and passes a finished
 * child's result back with returnTo. The test server creates accounts, counts requests and gives
 * the last code texted to a phone.
 */
package com.alvovik.zforgan.ui.startpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alvovik.zforgan.AppTestBase;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.ui.MainTabActivity;
import com.alvovik.zforgan.util.Md5Util;
import com.alvovik.zforgan.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {
    @Test
    public void loginChecksItsInputThenAsksTheServer() {
        String phone = newPhone();
        server.createAccount(phone, "secret123", "机构");
        LoginActivity login = loginScreen();
        // The signIn count is taken before the input checks, so the later assertion proves that
        // only the wrong-password attempt reached the server.
        int asked = server.requests("signIn");
        click(login, R.id.login_button);
        // The checks run in order, each with its own toast: empty account, empty password,
        // malformed phone, then a password outside 6 to 16 characters.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_account, "12345678901");
        click(login, R.id.login_button);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_password, "secret123");
        click(login, R.id.login_button);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_account, phone);
        // Five characters is one short of the shortest allowed password.
        type(login, R.id.login_password, "12345");
        click(login, R.id.login_button);
        assertEquals("密码长度应为6-16位", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_password, "wrong123");
        click(login, R.id.login_button);
        waitForToast("密码错误");
        assertEquals(asked + 1, server.requests("signIn"));
        // A refused sign-in opens no screen, and the same login screen then succeeds with the
        // right password.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertTrue(opensTabs(login, "secret123"));
        // The stored password is its MD5 hash, not the plain text.
        assertEquals(Md5Util.MD5("secret123"), PreferenceUtil.getInstance(login).getString("ORGANIZATION_PASSWORD"));
    }

    @Test
    public void registerWithTheTextedCodeFillsTheLogin() {
        LoginActivity login = loginScreen();
        click(login, R.id.register_button);
        RegisterActivity register = (RegisterActivity) follow(login);
        String phone = newPhone();
        type(register, R.id.login_account, phone);
        click(register, R.id.fp_send_code);
        waitForToast("验证码已发送");
        String code = server.lastSmsCode(phone);
        assertNotNull(code);
        assertFalse(register.sendCodeButton.isEnabled());
        // While the countdown runs, the button shows the seconds left as two digits starting with
        // 5.
        waitFor(() -> register.sendCodeButton.getText().toString().matches("5\\d"));
        // This static field shortens the countdown so the button is re-enabled within the test.
        RegisterActivity.countdownSeconds = 1;
        waitFor(() -> register.sendCodeButton.isEnabled());
        assertEquals("重新获取", register.sendCodeButton.getText().toString());

        // The wrong code is chosen so it always differs from the real one: a real 000000 leads to
        // 111111, and any other code to 000000.
        type(register, R.id.register_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.login_password, "secret123");
        click(register, R.id.register_submit_button);
        waitForToast("验证码错误");
        // A refused code leaves the registration screen open.
        assertFalse(register.isFinishing());
        type(register, R.id.register_code, code);
        click(register, R.id.register_submit_button);
        waitFor(register::isFinishing);
        // The result of the finished registration fills in the login's account and password.
        returnTo(login, register);
        assertEquals(phone, text(login, R.id.login_account));
        assertEquals("secret123", text(login, R.id.login_password));
    }

    @Test
    public void forgotPasswordResetsItWithTheTextedCode() {
        String phone = newPhone();
        server.createAccount(phone, "oldpass1", "机构");
        LoginActivity login = loginScreen();
        click(login, R.id.forgetpassword_button);
        ForgetPasswordActivity forget = (ForgetPasswordActivity) follow(login);
        type(forget, R.id.fp_phone, phone);
        click(forget, R.id.fp_send_code);
        waitForToast("验证码已发送");
        // The resend countdown is stopped; this test does not check it.
        forget.countdownTimer.cancel();
        type(forget, R.id.fp_code, server.lastSmsCode(phone));
        type(forget, R.id.fp_password, "newpass1");
        type(forget, R.id.fp_comfirm_password, "newpass2");
        click(forget, R.id.fp_submit_button);
        // Mismatched passwords are caught before anything is sent.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.fp_comfirm_password, "newpass1");
        click(forget, R.id.fp_submit_button);
        waitFor(forget::isFinishing);
        returnTo(login, forget);
        assertEquals(phone, text(login, R.id.login_account));

        // After the reset the old password is refused and only the new one signs in.
        type(login, R.id.login_password, "oldpass1");
        click(login, R.id.login_button);
        waitForToast("密码错误");
        assertTrue(opensTabs(login, "newpass1"));
    }

    @Test
    public void quickApplyShowsTheNoticeAndItsButtonClosesTheScreen() {
        LoginActivity login = loginScreen();
        click(login, R.id.sign_contract_button);
        SignContractActivity apply = (SignContractActivity) follow(login);
        String phone = newPhone();
        type(apply, R.id.sc_organize_name, "快乐学堂");
        type(apply, R.id.sc_phone, phone);
        type(apply, R.id.login_password, "apply123");
        click(apply, R.id.sc_submit_button);
        // The notice arrives as a dialog fragment only after the server accepts the application.
        waitFor(() -> apply.getSupportFragmentManager().findFragmentByTag("SignContractDialog") != null);
        AlertDialog notice = (AlertDialog) ((DialogFragment) apply.getSupportFragmentManager()
                .findFragmentByTag("SignContractDialog")).getDialog();
        assertEquals("入驻申请已提交，我们会尽快与您联系",
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(apply::isFinishing);

        // The application creates an account that the login accepts with the password given in the
        // form.
        type(login, R.id.login_account, phone);
        assertTrue(opensTabs(login, "apply123"));
    }

    static LoginActivity loginScreen() {
        // Idles the splash in two steps and returns the screen it started. Without a saved
        // account, StartTest shows this is the login screen.
        SplashActivity splash = start(SplashActivity.class);
        idleFor(6);
        idleFor(3);
        return (LoginActivity) follow(splash);
    }

    /** Logs in with the account in the field and this password; true when the main tabs open. */
    static boolean opensTabs(LoginActivity login, String password) {
        type(login, R.id.login_password, password);
        click(login, R.id.login_button);
        // Sign-in is answered asynchronously, so the test waits until some activity has been
        // started.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Counts as success only when the main tabs opened and the login screen is finishing.
        return follow(login) instanceof MainTabActivity && login.isFinishing();
    }

    /** Hands the finished child's result back to the screen that started it. */
    static void returnTo(Activity parent, Activity child) {
        // The child's own starting intent is what lets the parent match the result to its request.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
