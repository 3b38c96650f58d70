package com.alvovik.zforgan.ui.startpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alvovik.zforgan.AppTestBase;
import com.alvovik.zforgan.ui.MainTabActivity;

import org.junit.Test;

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
    public void withSavedAccountTheSplashSignsInAndOpensTheTabs() {
        Activity main = signedIn();
        assertEquals(MainTabActivity.class, main.getClass());
    }
}
