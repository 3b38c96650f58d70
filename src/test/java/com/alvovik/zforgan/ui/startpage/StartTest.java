/*
 * Checks where the splash leads. Without a saved account, or when the saved password is refused,
 * it opens login. When sign-in succeeds it opens the main tabs, where the test checks the home,
 * preview and center tabs for name, rating and certification badges. Only one of the three tab
 * fragments is visible at a time.
 */
package com.alvovik.zforgan.ui.startpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.alvovik.zforgan.AppTestBase;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.ui.MainTabActivity;
import com.alvovik.zforgan.ui.center.CenterFragment;
import com.alvovik.zforgan.ui.home.HomeFragment;
import com.alvovik.zforgan.ui.preview.PreviewFragment;
import com.alvovik.zforgan.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends AppTestBase {
    @Test
    public void withoutSavedAccountTheSplashOpensLogin() {
        SplashActivity splash = start(SplashActivity.class);
        idleFor(6);
        idleFor(3);
        Activity next = follow(splash);
        assertEquals(LoginActivity.class, next.getClass());
    }

    @Test
    public void aRefusedAutoLoginOpensLogin() {
        savedAccount("secret123");
        // The account is saved with its real password, then the stored password is overwritten so
        // that the splash's automatic sign-in is refused.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).save("ORGANIZATION_PASSWORD", "changed1");
        SplashActivity splash = start(SplashActivity.class);
        idleFor(6);
        // The splash starts the next screen only after the server replies, so the test waits for
        // the start.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class, follow(splash).getClass());
        // The splash finishes itself in both the refused and the successful case.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withSavedAccountTheSplashSignsInAndOpensTheTabs() {
        String phone = savedAccount("secret123");
        server.setLevel(phone, 4.5f);
        server.review(phone, 1, 2, 2);
        server.review(phone, 3, 2, 2);
        SplashActivity splash = start(SplashActivity.class);
        idleFor(6);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainTabActivity main = (MainTabActivity) follow(splash);
        assertTrue(splash.isFinishing());
        // The expected name is the phone from index 7 onward: a phone of 13800001234 gives
        // 测试机构1234.
        String name = "测试机构" + phone.substring(7);

        // Home is the tab shown first.
        assertTrue(fragment(main, HomeFragment.class).isVisible());
        assertEquals(name, text(main, R.id.home_name));
        // The rating bar's private star field holds the level set on the server.
        assertEquals(4.5f, (float) ReflectionHelpers.getField(main.findViewById(R.id.home_rate_bar), "star"), 0);
        assertTrue(main.findViewById(R.id.certification_badge_landownership).isSelected());
        assertFalse(main.findViewById(R.id.certification_badge_business_license).isSelected());
        assertTrue(main.findViewById(R.id.certification_badge_organization_code).isSelected());

        click(main, R.id.main_tab_preview);
        waitFor(() -> fragment(main, PreviewFragment.class) != null);
        assertTrue(fragment(main, PreviewFragment.class).isVisible());
        // Opening a tab hides the one shown before it.
        assertFalse(fragment(main, HomeFragment.class).isVisible());

        click(main, R.id.main_tab_center);
        waitFor(() -> fragment(main, CenterFragment.class) != null);
        assertTrue(fragment(main, CenterFragment.class).isVisible());
        assertFalse(fragment(main, PreviewFragment.class).isVisible());
        assertEquals(name, text(main, R.id.tv_center_name));
        // The center tab shows the phone as the account name.
        assertEquals(phone, text(main, R.id.tv_center_account_name));
        assertTrue(main.findViewById(R.id.iv_home_certification_3_status).isSelected());
    }

    /**
     * Returns the first fragment of the class, or null until that tab has been opened, which is
     * why callers wrap it in waitFor.
     */
    static <T extends Fragment> T fragment(MainTabActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }
}
