/*
 * Checks the advertisement manager reached from the home tab: pictures are picked into slots,
 * uploaded, then seen again in the preview tab's banner and behind the slots. The test writes
 * solid-colour PNGs into the app's cache and answers each gallery pick with the file's URI. After
 * the submit, it compares the bytes the server serves at each viewer URL with the files it wrote.
 * Banner URLs are read from the image loader's memory cache, so that cache is cleared before the
 * preview tab loads.
 */
package com.alvovik.zforgan.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.alvovik.zforgan.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.ui.activity.PhotoViewActivity;
import com.alvovik.zforgan.ui.center.TabsBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.imageio.ImageIO;

public class AdvertisementTest extends TabsBase {
    private static final int[] SLOTS = {R.id.advertisement_photo_1, R.id.advertisement_photo_2,
            R.id.advertisement_photo_3, R.id.advertisement_photo_4};
    private static final int[] MARKS = {R.id.advertisement_photo_1_overlay, R.id.advertisement_photo_2_overlay,
            R.id.advertisement_photo_3_overlay, R.id.advertisement_photo_4_overlay};

    /**
     * Returns only once the last slot has a click listener, so the caller's taps reach bound
     * slots.
     */
    private static Activity openAds(Activity main) {
        click(main, R.id.main_tab_home);
        click(main, R.id.home_advertisement_item);
        Activity ads = follow(main);
        waitFor(() -> ads.findViewById(R.id.advertisement_photo_4).hasOnClickListeners());
        return ads;
    }

    /** The user taps an empty slot and picks the picture in the gallery (played here by the test). */
    private static File pick(Activity ads, int slot, Color color) throws Exception {
        BufferedImage img = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 60, 40);
        // The file name carries the slot index, so pictures for different slots do not overwrite
        // each other.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad" + slot + ".png");
        ImageIO.write(img, "png", f);
        click(ads, SLOTS[slot]);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_gallery).performClick();
        Intent gallery = shadowOf(ads).getNextStartedActivityForResult().intent;
        // Takes the same start off the plain queue of started screens, so the later viewer checks
        // read the viewer intent and not this pick.
        shadowOf(ads).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(ads).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // The slot's overlay turns visible once the picked picture is in place, which is the
        // signal the pick was handled.
        waitFor(() -> ads.findViewById(MARKS[slot]).getVisibility() == View.VISIBLE);
        return f;
    }

    /** The server pictures the image loader has shown so far. */
    private static List<String> banner() {
        List<String> urls = new ArrayList<>();
        for (String key : ImageLoader.getInstance().getMemoryCache().keys()) {
            // Memory-cache keys may end in a size suffix such as _720x360. Stripping it makes two
            // sizes of one picture give the same URL.
            String url = key.replaceFirst("_\\d+x\\d+$", "");
            // Keeps only URLs under the uploads address and skips repeats, so each server picture
            // is listed once.
            if (url.startsWith(UrlConfig.uploadsUrl) && !urls.contains(url)) urls.add(url);
        }
        return urls;
    }

    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void pickedPicturesAreUploadedStoredShownInTheSlotsAndInTheShopBanner() throws Exception {
        Activity main = signedIn();
        Activity ads = openAds(main);
        // Submitting with every slot empty only brings up the image hint toast.
        click(ads, R.id.advertisement_manager_submit_button);
        assertEquals(ads.getString(R.string.authentication_image_hint), toast());

        File first = pick(ads, 0, Color.RED);
        File third = pick(ads, 2, Color.BLUE);
        click(ads, R.id.advertisement_manager_submit_button);
        waitFor(ads::isFinishing);
        assertEquals(ads.getString(R.string.upload_success), toast());
        back(main);

        ImageLoader.getInstance().clearMemoryCache(); // other tests' pictures
        click(main, R.id.main_tab_preview);
        // The banner is done when its indicator has two children and the cache holds two distinct
        // upload URLs.
        waitFor(() -> main.findViewById(R.id.ad_indicator_layout) != null
                && ((ViewGroup) main.findViewById(R.id.ad_indicator_layout)).getChildCount() == 2
                && banner().size() == 2);
        List<String> shown = banner();

        Activity again = openAds(main);
        click(again, SLOTS[0]);
        // A tap on a filled slot starts the photo viewer, with the picture's server URL in this
        // extra.
        String url = shadowOf(again).getNextStartedActivity().getStringExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY");
        assertArrayEquals(Files.readAllBytes(first.toPath()), get(url));
        click(again, SLOTS[2]);
        Intent photo = shadowOf(again).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        String url3 = photo.getStringExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY");
        assertArrayEquals(Files.readAllBytes(third.toPath()), get(url3));
        // The two slot URLs must be exactly the ones the banner showed. They are compared as sets,
        // so order does not matter.
        assertEquals(new HashSet<>(Arrays.asList(url, url3)), new HashSet<>(shown));
        click(again, SLOTS[1]);
        // The second slot was never filled, so tapping it starts no screen.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
