/*
 * Drives the main tabs against the test server. It covers an expired token sending the user to
 * login and back, logout, and the update offer with its download. Each test starts from
 * signedIn(). Because the static server is shared across tests, its request counters are read
 * before an action and compared as differences. The helpers at the end find a dialog fragment by
 * tag and return the app's preferences.
 */
package com.alvovik.zforgan.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.alvovik.zforgan.AppTestBase;
import com.alvovik.zforgan.OrgApplication;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.logic.UserSession;
import com.alvovik.zforgan.service.DownloadService;
import com.alvovik.zforgan.ui.center.AccountManagerActivity;
import com.alvovik.zforgan.ui.home.QualificationCertificationActivity;
import com.alvovik.zforgan.ui.startpage.LoginActivity;
import com.alvovik.zforgan.util.AppDirectory;
import com.alvovik.zforgan.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class MainTabTest extends AppTestBase {
    @Test
    public void anExpiredTokenOpensLoginAndTheScreenLoadsAgainAfterIt() {
        MainTabActivity main = (MainTabActivity) signedIn();
        String phone = prefs().getString("ORGANIZATION_ACOUNT");
        server.expireToken(phone);
        // Request counts accumulate on the shared server, so the count is taken first and later
        // expected at +1, then +2.
        int fetched = server.requests("certification1Fetch");
        click(main, R.id.certification_landownership_layout);
        QualificationCertificationActivity screen = (QualificationCertificationActivity) follow(main);
        // The screen's first fetch fails on the expired token, and the screen itself starts login
        // with the token-failure flag set to 1.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        LoginActivity login = (LoginActivity) follow(screen);
        assertEquals(1, login.getIntent().getIntExtra("INTENT_LOGIN_TOKEN_FAILE", 0));
        assertEquals(fetched + 1, server.requests("certification1Fetch"));

        type(login, R.id.login_account, phone);
        type(login, R.id.login_password, "secret123");
        click(login, R.id.login_button);
        waitFor(login::isFinishing);
        // After a token-failure login, the login screen finishes with result 1001 and opens
        // nothing, rather than starting the main tabs.
        assertEquals(1001, shadowOf(login).getResultCode());
        assertNull(shadowOf(login).peekNextStartedActivity());
        // Results are not passed between activities built separately here, so 1001 is handed to
        // the screen along with the intent it started login with. The screen then makes its second
        // fetch.
        shadowOf(screen).receiveResult(login.getIntent(), 1001, null);
        waitFor(() -> server.requests("certification1Fetch") == fetched + 2);

        // a tab page's request answered with code 11 opens the same login
        server.expireToken(phone);
        click(main, R.id.main_tab_center);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(1, ((LoginActivity) follow(main)).getIntent().getIntExtra("INTENT_LOGIN_TOKEN_FAILE", 0));
    }

    @Test
    public void logoutClearsTheSessionClosesTheTabsAndShowsLogin() {
        MainTabActivity main = (MainTabActivity) signedIn();
        click(main, R.id.home_account_item);
        AccountManagerActivity account = (AccountManagerActivity) follow(main);
        click(account, R.id.btn_account_mng_exit);
        // The confirmation is an AlertDialog held in a dialog fragment tagged with the activity's
        // class name.
        AlertDialog dialog = dialog(account, "AccountManagerActivity");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(main::isFinishing);
        assertTrue(account.isFinishing());
        assertEquals("", prefs().getString("USER_TOKEN"));
        assertEquals("", prefs().getString("ORGANIZATION_ACOUNT"));
        assertEquals("", prefs().getString("ORGANIZATION_PASSWORD"));
        assertNull(UserSession.getUserInfo(main));
        assertEquals(LoginActivity.class, follow(account).getClass());
    }

    @Test
    public void aNewerVersionIsOfferedAndItsPackageDownloadedForInstall() throws Exception {
        int asked = server.requests("checkNewVersion");
        // The server offers the app's own version code, so the check is made but no dialog may
        // appear. idleFor(1) gives a late dialog time to show before its absence is asserted.
        server.setNewVersion(OrgApplication.versionCode, 1, new byte[1], "同一版本");
        MainTabActivity same = (MainTabActivity) signedIn();
        waitFor(() -> server.requests("checkNewVersion") == asked + 1);
        idleFor(1);
        assertNull(same.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog"));

        byte[] apk = "PK\3\4 new version".getBytes();
        int code = OrgApplication.versionCode + 1;
        // The two note lines are shown joined with no separator, as the assertion below expects.
        server.setNewVersion(code, 1, apk, "1. 修复已知问题；", "2. 新增课程管理");
        try {
            MainTabActivity main = (MainTabActivity) signedIn();
            AlertDialog dialog = dialog(main, "VersionUpdateDialog");
            assertEquals("1. 修复已知问题；2. 新增课程管理",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // The negative button is visible, so the offer can be declined.
            assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Application app = RuntimeEnvironment.getApplication();
            waitFor(() -> shadowOf(app).peekNextStartedService() != null);
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());

            // The service start is only recorded, so the test runs the service's intent handling
            // directly on this thread.
            Robolectric.buildIntentService(DownloadService.class, service).handleIntent();
            // The file is saved in the cache dir with the offered code in its name; a code of 5
            // would give zforgan_5.apk.
            File file = new File(AppDirectory.cacheDir, "zforgan_" + code + ".apk");
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            // The download ends by starting a view of the saved file with the package MIME type.
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(Uri.fromFile(file), install.getData());
        } finally {
            // Sets the server back to offering version 0, so later tests on the shared server get
            // no update offer.
            server.setNewVersion(0, 1, new byte[0]);
        }
    }

    /**
     * Polls until a fragment with the tag has been added, then returns its dialog. The cast
     * assumes an AlertDialog inside a DialogFragment.
     */
    static AlertDialog dialog(FragmentActivity a, String tag) {
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (AlertDialog) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /**
     * The same preferences instance the app reads at runtime.
     */
    static PreferenceUtil prefs() {
        return PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
    }
}
