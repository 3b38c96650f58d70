/*
 * Stores a photo through the certification screen opened from the organization-code row, then taps
 * it on a reopened screen. The photo must open in PhotoViewActivity, come from the server's
 * uploads, zoom on a double tap and close on a single tap. CertificationTest's helpers open the
 * screen and pick the file, and scale() reads the zoom from the PhotoView's image matrix.
 */
package com.alvovik.zforgan.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alvovik.zforgan.AppTestBase;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.ui.fragment.PhotoViewFragment;
import com.alvovik.zforgan.ui.home.CertificationTest;
import com.alvovik.zforgan.widget.photoview.PhotoView;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class PhotoViewTest extends AppTestBase {

    @Test
    public void tappingAStoredPhotoShowsItFullScreenAndZoomable() throws Exception {
        Activity main = signedIn();
        Activity place = CertificationTest.open(main, false, R.id.certification_organization_code_layout, R.id.imageview_place_upload);
        File photo = CertificationTest.picture();
        CertificationTest.pick(place, R.id.imageview_place_upload, R.id.imageview_place_upload_second, photo);
        click(place, R.id.btn_save);
        // Saving closes the screen; the test waits for that before reopening it.
        waitFor(place::isFinishing);

        Activity again = CertificationTest.open(main, false, R.id.certification_organization_code_layout, R.id.imageview_place_upload);
        // The reopened screen fills in its slots after loading, and the second slot becoming
        // visible is the sign the test waits for.
        waitFor(() -> again.findViewById(R.id.imageview_place_upload_second).getVisibility() == View.VISIBLE);
        click(again, R.id.imageview_place_upload);
        Activity viewer = follow(again);
        assertEquals(PhotoViewActivity.class, viewer.getClass());
        String address = viewer.getIntent().getStringExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY");
        // indexOf equal to lastIndexOf means "/uploads/" appears at most once in the address
        // passed to the viewer.
        assertTrue(address, address.startsWith(UrlConfig.uploadsUrl) && address.indexOf("/uploads/") == address.lastIndexOf("/uploads/"));
        // The address is really fetched, and it must return exactly the picked file's bytes.
        try (InputStream in = new URL(address).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }

        PhotoViewFragment fragment = (PhotoViewFragment) ((PhotoViewActivity) viewer).getSupportFragmentManager()
                .findFragmentById(R.id.photo_view_container);
        PhotoView view = fragment.getView().findViewById(R.id.item_photoview);
        // The image arrives later; once it is a bitmap, its intrinsic width is checked to be 40
        // px.
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        assertEquals(40, view.getDrawable().getIntrinsicWidth());

        float before = scale(view);
        assertTrue(before > 0);
        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart, each 50 ms from down to up, form a double tap, which must zoom to
        // 2.5 times the fitted scale.
        for (long at : new long[]{t, t + 100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        assertEquals(before * 2.5f, scale(view), 0.01f);

        // This single tap is placed a second later so it cannot pair with the earlier taps.
        // idleFor(1) lets any delayed tap handling run before the viewer is checked as finishing.
        long u = SystemClock.uptimeMillis() + 1000;
        view.dispatchTouchEvent(MotionEvent.obtain(u, u, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(u, u + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        idleFor(1);
        assertTrue(viewer.isFinishing());
    }

    private static float scale(PhotoView view) {
        float[] v = new float[9];
        // Copies the image matrix and reads its x scale. The scales are compared as a ratio, so
        // the fitted scale itself does not matter.
        new Matrix(view.getImageMatrix()).getValues(v);
        return v[Matrix.MSCALE_X];
    }
}
