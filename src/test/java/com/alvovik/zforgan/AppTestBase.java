package com.alvovik.zforgan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvovik.zforgan.ui.startpage.SplashActivity;
import com.alvovik.zforgan.util.Md5Util;
import com.alvovik.zforgan.util.PreferenceUtil;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** Runs the app under Robolectric against the stand-in server, started once per sandbox. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;
    private static final AtomicInteger phones = new AtomicInteger(1000);

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new StubServer();
            server.start();
        }
    }

    /** A fresh mobile number for each account a test makes. */
    protected static String newPhone() {
        return "1380013" + phones.incrementAndGet();
    }

    /** Idles the main looper (and lets the server's answers arrive) until cond holds, at most 10 s. */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        fail("timed out");
    }

    protected static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that a started it, as the system would. */
    protected static Activity follow(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next == null) fail("nothing started from " + a);
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The phone of the account the app last signed in with. */
    protected static String phone() {
        return PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).getString("ORGANIZATION_ACOUNT");
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
    }

    /** Makes an account on the server and saves it as the app's last login. */
    protected static String savedAccount(String password) {
        String phone = newPhone();
        server.createAccount(phone, password, "测试机构" + phone.substring(7));
        PreferenceUtil prefs = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.save("ORGANIZATION_ACOUNT", phone);
        prefs.save("ORGANIZATION_PASSWORD", Md5Util.MD5(password));
        return phone;
    }

    /** From the app's start with a saved account: the splash signs in and opens the main tabs. */
    protected static Activity signedIn() {
        savedAccount("secret123");
        SplashActivity splash = start(SplashActivity.class);
        idleFor(6);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return follow(splash);
    }
}
