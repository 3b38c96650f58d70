/*
 * Tests the organisation half of the preview tab against a shop seeded on the test server. It
 * covers banner ads and their indicator dots, rating, labels, about text, address, offers,
 * completeness, the map and phone actions, and the banner timer across pause and resume. seedShop
 * writes the profile, the level, two ads and a course built in four steps. preview opens the tab,
 * and shown waits until the shop's name is drawn. After segment switches halves, the organisation
 * view is fetched again through shown. Private fields of the app's views and adapters (star,
 * images, bannerAdapter, timer) are read through reflection.
 */
package com.alvovik.zforgan.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alvovik.zforgan.AppTestBase;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.util.MapCoordUtil;
import com.alvovik.zforgan.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;

public class PreviewTest extends AppTestBase {
    /**
     * The profile template uses single-quoted JSON, and %s takes the phone number, which may be
     * empty. Its latitude 34.27 and longitude 108.95 are the point the map test expects in its
     * intents.
     */
    static final String PROFILE = "{'name':'星光艺校','type_id':'3,9,1,2','province':'440000','city':'440100','district':'440106',"
            + "'address':'长安路1号','longitude':108.95,'latitude':34.27,'tel':'%s','mobile':'','email':'','about':'<b>少儿美术</b>'}";

    /** From the app's start: the preview tab, waited for until the shop's name shows. */
    static View preview(Activity main) {
        main.findViewById(R.id.main_tab_preview).performClick();
        return shown(main);
    }

    static View shown(Activity main) {
        // The fragment's view exists before the shop has loaded, so the wait lasts until the title
        // shows the seeded name. A wait on the view alone would not be enough.
        waitFor(() -> organisation(main).getView() != null && "星光艺校".equals(text(organisation(main).getView(), R.id.interest_title)));
        return organisation(main).getView();
    }

    static Fragment organisation(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // The organisation page is a child fragment that PreviewFragment keeps in its
            // container.
            if (f instanceof PreviewFragment) return f.getChildFragmentManager().findFragmentById(R.id.container);
        }
        // The test fails at once when the preview tab has never been opened.
        throw new AssertionError("no preview tab");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a half of the segment bar (0 organisation, 1 courses). */
    static void segment(Activity main, int half) {
        View bar = main.findViewById(R.id.preview_top_tabs);
        // Half 0 taps at a quarter of the width and any other value at three quarters. On a bar
        // 400 wide that gives x 100 or x 300, at mid height.
        float x = bar.getWidth() * (half == 0 ? 0.25f : 0.75f), y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 10 ms after the down at the same point, which makes a tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the work the switch posts before the caller looks at the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void seedShop(String tel) {
        server.call(phone(), "information", String.format(PROFILE, tel));
        server.setLevel(phone(), 3.5f);
        // Three one-byte files are stored. The first two become the banner ads and the third the
        // course cover.
        String a1 = server.storeFile(new byte[]{1}), a2 = server.storeFile(new byte[]{2}), cover = server.storeFile(new byte[]{3});
        server.call(phone(), "adUpdate", "{'data':[{'_id':1,'file_id':'" + a1 + "'},{'_id':3,'file_id':'" + a2 + "'}]}");
        // The id is pulled from the create reply: a reply of {"id":"57"} gives "57". A reply
        // without that pattern is left whole.
        String id = server.call(phone(), "goodsCreate", "{'step':'1','title':'素描班','learn_phase':'1','target_people':'1','price':'100',"
                + "'periods':'10','address':'长安路1号','num':'20','allow_refund':'1'}").replaceAll(".*\"id\":\"(\\d+)\".*", "$1");
        // Steps 2 to 4 build on the course created in step 1 and reuse its id in the same order.
        server.call(phone(), "goodsUpdate", "{'id':'" + id + "','step':'2','content':'课程'}");
        server.call(phone(), "goodsUpdate", "{'id':'" + id + "','step':'3','cover_id':'" + cover + "','cover_thumb_id':'" + cover + "'}");
        // The step 4 offer, 200 before and 20 off, is what later shows as 满200减20 in the shop's
        // offers.
        server.call(phone(), "goodsUpdate", "{'id':'" + id + "','step':'4','favour_type':'3','favour_id':'3','hui':{'orig_money':'200','favour_money':'20'}}");
    }

    @Test
    public void previewShowsTheShopFromPreviewShop() {
        Activity main = signedIn();
        seedShop("029-8888");
        View v = preview(main);
        // Both stored ads are expected in the banner, with one indicator dot each.
        assertEquals(2, ads(v));
        assertEquals(2, ((LinearLayout) v.findViewById(R.id.ad_indicator_layout)).getChildCount());
        // The star field is expected to hold the 3.5 level set by seedShop.
        assertEquals(3.5f, (float) ReflectionHelpers.getField(v.findViewById(R.id.org_rating_bar), "star"), 0f);
        LinearLayout labels = v.findViewById(R.id.shop_label_list);
        assertEquals(3, labels.getChildCount());
        assertEquals("艺术培训", ((TextView) labels.getChildAt(0)).getText().toString());
        // The about text reaches the WebView through loadDataWithBaseURL, with the app's
        // html_about_pre string before the profile's HTML.
        String about = shadowOf((WebView) v.findViewById(R.id.org_remarks_desc_webview)).getLastLoadDataWithBaseURL().data;
        assertEquals(main.getString(R.string.html_about_pre) + "<b>少儿美术</b>", about);
        // The region codes are expected to appear as names, followed by the profile's street.
        assertEquals("广东省广州市天河区长安路1号", text(v, R.id.interest_school_address));
        assertTrue(textIn(v.findViewById(R.id.favourable_info_list)).contains("满200减20"));
        assertEquals("完整度:7/10", text(v, R.id.complete_value));
        // Going to courses and back rebuilds the organisation view. The counts must still be two,
        // so returning does not add ads or dots a second time.
        segment(main, 1);
        segment(main, 0);
        View again = shown(main);
        assertEquals(2, ads(again));
        assertEquals(2, ((LinearLayout) again.findViewById(R.id.ad_indicator_layout)).getChildCount());
    }

    /** The ads the banner pages through (its pager wraps around without end). */
    static int ads(View v) {
        Object adapter = ((ViewPager) v.findViewById(R.id.ad_pager)).getAdapter();
        // With no adapter the count is 0. Otherwise it is the size of the adapter's private images
        // list, not its page count.
        return adapter == null ? 0 : ReflectionHelpers.<java.util.List<?>>getField(adapter, "images").size();
    }

    /**
     * Gathers text depth first and puts '|' after each child of a group. A group holding TextViews
     * "a" and "b" gives "a|b|"; a view that is neither a TextView nor a group gives "".
     */
    static String textIn(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(textIn(((ViewGroup) v).getChildAt(i))).append('|');
        }
        return b.toString();
    }

    @Test
    public void locationOpensAnInstalledMapAppWithTheConvertedPoint() {
        Activity main = signedIn();
        seedShop("029-8888");
        View v = preview(main);
        // With activity checking on, a start whose intent no installed activity resolves fails
        // instead of being recorded, so the first click can only show the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowToast.reset();
        v.findViewById(R.id.org_map_rl).performClick();
        assertEquals("请安装高德或百度地图", ShadowToast.getTextOfLatestToast());
        // With only the Baidu app present, the intent carries the profile's latitude and longitude
        // unchanged, plus the shop name as title.
        install("com.baidu.BaiduMap", "bdapp");
        v.findViewById(R.id.org_map_rl).performClick();
        Intent baidu = shadowOf(main).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertTrue(baidu.getDataString(), baidu.getDataString().startsWith("bdapp://map/marker?location=34.27,108.95&title="));
        assertEquals("星光艺校", baidu.getData().getQueryParameter("title"));
        // With both map apps installed, the click is expected to open the AMap package.
        install("com.autonavi.minimap", "androidamap");
        v.findViewById(R.id.org_map_rl).performClick();
        Intent amap = shadowOf(main).getNextStartedActivity();
        // The AMap link has to carry exactly the point that bd_decrypt gives for the profile's
        // coordinates.
        double[] gcj = MapCoordUtil.bd_decrypt(34.27, 108.95);
        assertEquals("com.autonavi.minimap", amap.getPackage());
        assertTrue(amap.getDataString(), amap.getDataString().contains("&lat=" + gcj[0] + "&lon=" + gcj[1] + "&"));
        // The converted latitude must move by more than 1e-4 and less than 0.02 degrees: a real
        // conversion, but still close to the original point.
        assertTrue(Math.abs(gcj[0] - 34.27) > 1e-4 && Math.abs(gcj[0] - 34.27) < 0.02);
    }

    /**
     * Registers the activity pkg + ".Map" with a VIEW and DEFAULT filter for the scheme, so
     * lookups and intent resolution find the app. For example, com.baidu.BaiduMap gets
     * com.baidu.BaiduMap.Map for bdapp links.
     */
    static void install(String pkg, String scheme) {
        ComponentName c = new ComponentName(pkg, pkg + ".Map");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(c, f);
    }

    @Test
    public void phoneShowsInADialogOrItsToastWithoutOne() {
        Activity main = signedIn();
        // An empty phone number sends the phone button down its toast path.
        seedShop("");
        View v = preview(main);
        ShadowToast.reset();
        v.findViewById(R.id.phone_icon).performClick();
        assertEquals("您还没有设置联系电话！", ShadowToast.getTextOfLatestToast());
        // The profile changes only on the server, so the page shows the number only after the
        // switch away and back reloads it.
        server.call(phone(), "information", String.format(PROFILE, "029-8888"));
        segment(main, 1);
        segment(main, 0);
        View again = shown(main);
        again.findViewById(R.id.phone_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The number is shown in a dialog fragment that the organisation page adds under this tag.
        Dialog dialog = ((android.support.v4.app.DialogFragment) organisation(main).getChildFragmentManager()
                .findFragmentByTag("OrganizationPreviewFragment")).getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("029-8888", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void bannerTimerStopsWhilePausedAndOneAdLeavesNoDotsToSwipe() {
        Activity main = signedIn();
        seedShop("029-8888");
        View v = preview(main);
        // The banner adapter holds the timer that turns the pages.
        Object banner = ReflectionHelpers.getField(organisation(main), "bannerAdapter");
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Pausing the activity is expected to cancel the banner timer. After resume, the timer
        // field read again must accept new tasks.
        system.callActivityOnPause(main);
        assertTrue(cancelled(ReflectionHelpers.getField(banner, "timer")));
        system.callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cancelled(ReflectionHelpers.getField(banner, "timer")));

        // The ads are replaced with a single entry whose file id is empty. It is still expected to
        // count as one ad.
        server.call(phone(), "adUpdate", "{'data':[{'_id':3,'file_id':''}]}");
        // Setting this flag makes the next resume reload the shop, which brings the single ad in.
        PreferenceUtil.getInstance(main).save("ORGANIZATION_REFRESH_ARG", true);
        system.callActivityOnPause(main);
        system.callActivityOnResume(main);
        waitFor(() -> ads(v) == 1);
        ((ViewPager) v.findViewById(R.id.ad_pager)).setCurrentItem(1); // a swipe to the next page
        // A single ad gets no indicator dots, even after the pager has moved.
        assertEquals(0, ((LinearLayout) v.findViewById(R.id.ad_indicator_layout)).getChildCount());
    }

    /** A cancelled timer takes no more tasks. */
    static boolean cancelled(Timer timer) {
        // A fresh probe is used so that any failure to schedule can only come from the timer's own
        // state.
        TimerTask probe = new TimerTask() {
            @Override public void run() { }
        };
        try {
            // Timer.schedule throws IllegalStateException once the timer has been cancelled. The
            // 60 s delay, followed by the cancel, keeps the probe from ever running.
            timer.schedule(probe, 60000);
            probe.cancel();
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    @Test
    public void withoutAdsTheBannerStaysOnePlaceholderAfterRefreshes() {
        Activity main = signedIn();
        server.call(phone(), "information", String.format(PROFILE, ""));
        View v = preview(main);
        // With no ads on the server, the banner still shows one placeholder image.
        assertEquals(1, ads(v));
        PreferenceUtil.getInstance(main).save("ORGANIZATION_REFRESH_ARG", true); // as a submitted profile leaves it
        Instrumentation system = InstrumentationRegistry.getInstrumentation(); // the tabs come back to the front
        system.callActivityOnPause(main);
        system.callActivityOnResume(main);
        // The flag is cleared once the refresh has been handled, so its reset marks the moment the
        // reload has run.
        waitFor(() -> !PreferenceUtil.getInstance(main).getBoolean("ORGANIZATION_REFRESH_ARG"));
        assertEquals(1, ads(v));
        assertEquals(0, ((LinearLayout) v.findViewById(R.id.ad_indicator_layout)).getChildCount());
    }
}
