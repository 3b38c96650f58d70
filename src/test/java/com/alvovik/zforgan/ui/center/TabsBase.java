package com.alvovik.zforgan.ui.center;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alvovik.zforgan.AppTestBase;
import com.alvovik.zforgan.R;

import org.robolectric.shadows.ShadowToast;

/** Shared steps of the home and center tests: the center tab, a screen's return, the latest toast. */
public abstract class TabsBase extends AppTestBase {

    /** From the app's start to the center tab, once its center answer is shown. */
    protected static Activity centerTab() {
        Activity main = signedIn();
        click(main, R.id.main_tab_center);
        waitFor(() -> main.findViewById(R.id.rl_center_balance) != null
                && main.findViewById(R.id.rl_center_balance).getVisibility() == View.VISIBLE);
        return main;
    }

    /** The screen comes back to the front, as after the one it opened finished. */
    protected static void back(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }
}
