/*
 * Starts the app from its splash screen with nothing saved, follows it to the screen it opens, and
 * renders that screen to a PNG file. The server and the activity helpers come from AppTestBase,
 * and native graphics mode makes the drawing produce real pixels.
 */
package com.alvovik.zforgan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alvovik.zforgan.ui.startpage.LoginActivity;
import com.alvovik.zforgan.ui.startpage.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the stand-in server runs, the app starts from its launcher and the
 * screen it reaches (login, with no saved account) is saved as target/login.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTestBase {
    @Test
    public void launch() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        // These two spans, 9 s of looper time in all, let the splash's timed work run and start
        // the next screen before follow reads it.
        idleFor(6);
        idleFor(3);
        Activity screen = follow(splash);
        assertEquals(LoginActivity.class, screen.getClass());
        View root = screen.getWindow().getDecorView();
        // Measured and laid out at exactly 1080×1920 so that the drawing fills a bitmap of the
        // same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/login.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Login screen saved as " + png.getAbsolutePath());
    }
}
