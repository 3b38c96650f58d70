/*
 * Drives the organisation profile screens against the test server: each test stores a profile on
 * the server, opens it from the home tab, and checks either what the view screen shows or what an
 * edit sends back. FULL is the profile template that dataScreen, editScreen and editScreenOf build
 * on, and stored reads the profile the server holds afterwards so assertions can match JSON
 * fragments in it. Child screens are played by hand: back hands a finished screen's result to its
 * opener, crop answers the crop request, and collect and tap reach into dialogs and grids.
 * editScreenOf must run before anything reads the static main, which it sets.
 */
package com.alvovik.zforgan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alvovik.zforgan.AppTestBase;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.util.AppDirectory;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProfileTest extends AppTestBase {
    /**
     * Profile template with single-quoted keys; %s sits just before the closing brace, so an extra
     * such as ,'avatar':'id' adds a field, and a repeated key such as ,'province':'' lands after
     * the first and is expected to win, as the region test shows. Ids in type_id and the region
     * fields come back as names, for example 3,9 as 艺术培训,兴趣特长.
     */
    static final String FULL = "{'name':'星光艺校','type_id':'3,9','province':'440000','city':'440100','district':'440106',"
            + "'address':'长安路1号','longitude':108.95,'latitude':34.27,'tel':'029-8888','mobile':'13912345678',"
            + "'email':'a@b.cn','about':'少儿美术'%s}";

    /** Hands the finished child's result back to its parent, as the system would. */
    static void back(Activity parent, Activity child) {
        // The child must already have finished itself; its own starting intent is passed so the
        // parent can match the result to the request that started it.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** From the app's start: the home tab's organisation-data row, with the fetched profile shown. */
    static Activity dataScreen(Activity main) {
        main.findViewById(R.id.home_organization_data_item).performClick();
        Activity data = follow(main);
        // The content scroll turning visible is the signal that the fetched profile has been
        // filled in; asserting earlier could read the screen before the fetch completes.
        waitFor(() -> data.findViewById(R.id.content_scroll).getVisibility() == View.VISIBLE);
        return data;
    }

    static String avatarId() {
        // Stores a few bytes on the test server as an uploaded file and returns the id it was
        // given, used as the profile's avatar.
        return server.storeFile(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
    }

    @Test
    public void viewProfileShowsTheFetchedProfile() {
        Activity main = signedIn();
        String avatar = avatarId();
        // The avatar id goes in through FULL's %s slot.
        server.call(phone(), "information", String.format(FULL, ",'avatar':'" + avatar + "'"));
        // Review status 2 is expected to show as the info_review_status_2 text.
        server.setReviewStatus(phone(), 2);
        Activity data = dataScreen(main);
        assertEquals("星光艺校", text(data, R.id.name_text));
        assertEquals("艺术培训,兴趣特长", text(data, R.id.type_text));
        // The three region ids of FULL are shown as names joined by single spaces.
        assertEquals("广东省 广州市 天河区", text(data, R.id.region_text));
        assertEquals("长安路1号", text(data, R.id.address_text));
        // Coordinates show as longitude then latitude, separated by one space.
        assertEquals("108.95 34.27", text(data, R.id.coordinate_text));
        assertEquals("029-8888", text(data, R.id.tel_text));
        assertEquals("13912345678", text(data, R.id.mobile_text));
        assertEquals("a@b.cn", text(data, R.id.email_text));
        assertEquals("少儿美术", text(data, R.id.about_text));
        assertEquals(data.getString(R.string.info_review_status_2), text(data, R.id.review_status_text));
        assertTrue(text(data, R.id.created_text).matches("\\d{4}-\\d{2}-\\d{2}"));
        // The avatar counts as shown once the image loader has cached the file under the uploads
        // URL plus its id.
        waitFor(() -> ImageLoader.getInstance().getDiskCache().get(UrlConfig.uploadsUrl + avatar).exists());
    }

    /** The edit screen of a profile stored as FULL (with extra fields or overrides). */
    static Activity editScreen(String extra) {
        return editScreenOf(String.format(FULL, extra));
    }

    /**
     * Set by editScreenOf to the signed-in main screen and read later by the avatar test to reopen
     * the view screen; null until an edit screen has been opened.
     */
    static Activity main;

    static Activity editScreenOf(String profile) {
        main = signedIn();
        server.call(phone(), "information", profile);
        // Status 0 keeps the review line hidden, as the edit test checks.
        server.setReviewStatus(phone(), 0);
        Activity data = dataScreen(main);
        data.findViewById(R.id.edit_btn).performClick();
        // After the edit screen is reached, every start recorded so far is drained, so the tests'
        // next getNextStartedActivityForResult sees only what the edit screen starts afterwards,
        // such as the camera or crop requests.
        Activity edit = follow(data);
        while (shadowOf(edit).getNextStartedActivityForResult() != null) ; // forgets what was started before
        return edit;
    }

    static String stored() {
        // Returns the profile the server now holds as a JSON string; tests look for exact
        // fragments in it, so key order and quoting matter.
        return server.call(phone(), "informationFetch", null);
    }

    /** Submits and waits until the screen has finished after the server's answer. */
    static void submit(Activity edit) {
        click(edit, R.id.btn_submit);
        // Only usable when the submit is expected to succeed, since a rejected submit leaves the
        // screen open; validation failures are checked with assertToast instead.
        waitFor(edit::isFinishing);
    }

    static void assertToast(String expected, Runnable action) {
        // Clearing old toasts first means the check sees only a toast raised by action, not one
        // left over from an earlier step.
        ShadowToast.reset();
        action.run();
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editAndSubmitSendsTheChangesAndTheScreenShowsReview() {
        Activity main = signedIn();
        server.call(phone(), "information", String.format(FULL, ",'avatar':'" + avatarId() + "'"));
        server.setReviewStatus(phone(), 0);
        Activity data = dataScreen(main);
        // With status 0 the review line is hidden.
        assertEquals(View.GONE, data.findViewById(R.id.review_status_text).getVisibility());
        data.findViewById(R.id.edit_btn).performClick();
        Activity edit = follow(data);
        // Snapshot of the server copy, compared after the rejected submits to show that none of
        // them sent anything.
        String before = stored();
        // An untouched form is refused before any field check.
        assertToast("您的信息需要修改之后才可以提交！", () -> click(edit, R.id.btn_submit));
        type(edit, R.id.edittext_address_detail, " ");
        assertToast(edit.getString(R.string.err_msg_add_member_address_empty), () -> click(edit, R.id.btn_submit));
        // With both name and address blank the name message appears, so the name is checked before
        // the address.
        type(edit, R.id.edittext_name, " ");
        assertToast(edit.getString(R.string.err_msg_add_member_name_empty), () -> click(edit, R.id.btn_submit));
        assertEquals(before, stored());
        type(edit, R.id.edittext_name, "晨曦书院");
        type(edit, R.id.edittext_address_detail, "解放路2号");
        // An emptied phone field is accepted and later shows as an empty string.
        type(edit, R.id.edttext_tele, "");
        submit(edit);
        // Returning the edit result makes the view screen show review status 1 and unhide that
        // line.
        back(data, edit);
        assertEquals(data.getString(R.string.info_review_status_1), text(data, R.id.review_status_text));
        assertEquals(View.VISIBLE, data.findViewById(R.id.review_status_text).getVisibility());
        // A fresh view screen confirms the server kept the new values, the blanked phone and the
        // untouched about text.
        Activity again = dataScreen(main);
        assertEquals("晨曦书院", text(again, R.id.name_text));
        assertEquals("解放路2号", text(again, R.id.address_text));
        assertEquals("", text(again, R.id.tel_text));
        assertEquals("少儿美术", text(again, R.id.about_text));
        assertEquals(data.getString(R.string.info_review_status_1), text(again, R.id.review_status_text));
    }

    @Test
    public void classifyTagsKeepsAtMostThreeAndSendsTheirIds() {
        Activity edit = editScreen(",'avatar':'" + avatarId() + "'");
        click(edit, R.id.layout_type);
        Activity classify = follow(edit);
        // The classify screen receives the current tag names in its intent, as shown on the edit
        // screen.
        assertEquals("艺术培训,兴趣特长", classify.getIntent().getStringExtra("INTENT_ORG_TAG_NAMES"));
        GridView grid = classify.findViewById(R.id.grid_view_classify);
        String label = classify.getString(R.string.you_have_choosed) + "%d" + classify.getString(R.string.choosed_classs);
        // The label is the two string resources around a count; the two tags from type_id 3,9
        // start selected.
        assertEquals(String.format(label, 2), text(classify, R.id.selected_text));
        // Positions 2 and 8 are the two preselected tags, so tapping them brings the count to 0;
        // in this data the grid position is the tag id minus one, as the ids 2,5,7 sent for
        // positions 1, 4 and 6 also show.
        tap(grid, 2);
        tap(grid, 8);
        assertEquals(String.format(label, 0), text(classify, R.id.selected_text));
        // Confirming with nothing selected gives the tag-number error and keeps the screen open.
        assertToast(classify.getString(R.string.org_select_tag_number_two_error), () -> click(classify, R.id.classify_confirm_btn));
        // Four taps against the three-tag cap: after 0, 1 and 4, tapping 6 drops the earliest
        // pick, 0, so 1, 4 and 6 remain, which the next two assertions check.
        for (int i : new int[]{0, 1, 4, 6}) tap(grid, i);
        assertEquals(String.format(label, 3), text(classify, R.id.selected_text));
        assertFalse(((TextView) grid.getChildAt(0).findViewById(R.id.tag_tv_name)).isSelected());
        click(classify, R.id.classify_confirm_btn);
        back(edit, classify);
        assertEquals("语言培训,科技编程,职业技能", text(edit, R.id.textview_type));
        submit(edit);
        // Positions 1, 4 and 6 are sent as ids 2,5,7.
        assertTrue(stored().contains("\"type_id\":\"2,5,7\""));

        // Started directly with one known and one unknown name: only the known one is counted, so
        // unknown names are skipped rather than failing the screen.
        Activity unknown = start(OrgClassifyActivity.class, new Intent().putExtra("INTENT_ORG_TAG_NAMES", "艺术培训,未知分类"));
        assertEquals(String.format(label, 1), text(unknown, R.id.selected_text));
    }

    static void tap(GridView grid, int position) {
        grid.getChildAt(position).findViewById(R.id.tag_tv_name).performClick();
        // Idles the main looper so the selection change and count label update run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void regionPickerShowsTheNamesAndSendsTheIds() {
        // Empty region fields placed after FULL's own leave the location empty, which blocks
        // submit with the select-address message.
        Activity edit = editScreen(",'avatar':'" + avatarId() + "','province':'','city':'','district':''");
        assertEquals("", text(edit, R.id.textview_location).trim());
        assertToast(edit.getString(R.string.error_msg_place_select_address), () -> click(edit, R.id.btn_submit));
        click(edit, R.id.layout_location_value);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<ListView> lists = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), ListView.class, lists);
        // Index 0 and index 2 follow collect's view-tree order; the middle list is not touched,
        // and its current row still yields 杭州市.
        lists.get(0).performItemClick(null, 3, 3);
        lists.get(2).performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("浙江省 杭州市 西湖区", text(edit, R.id.textview_location));
        submit(edit);
        String p = stored();
        // Both names and ids are sent, names first, in exactly this key order.
        assertTrue(p, p.contains("\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\",\"province_id\":\"330000\",\"city_id\":\"330100\",\"district_id\":\"330106\""));
    }

    /**
     * Depth-first, adding a view before its children, so matches come out in layout order; callers
     * index into the result by that order.
     */
    static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    @Test
    public void mapPointFromTheLocationOrATapIsSent() {
        // The test expects the map to open at this latitude,longitude pair; the finally block
        // clears the property so later tests do not inherit it.
        System.setProperty("baidu.location", "30.25,120.15");
        try {
            // Removing the coordinate pair from FULL leaves the profile with no map point.
            Activity edit = editScreenOf(String.format(FULL, ",'avatar':'" + avatarId() + "'").replace("'longitude':108.95,'latitude':34.27,", ""));
            // A name change gets past the unchanged-form refusal, so the missing point is what
            // gets reported.
            type(edit, R.id.edittext_name, "晨曦书院");
            assertToast(edit.getString(R.string.err_msg_organ_point_empty), () -> click(edit, R.id.btn_submit));
            click(edit, R.id.layout_location);
            MapSetPointActivity map = (MapSetPointActivity) follow(edit);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(30.25, map.pointObj.getLatutide(), 1e-9);
            assertEquals(120.15, map.pointObj.getLongitude(), 1e-9);
            View mapView = map.findViewById(R.id.mapView);
            // A tap 100 pixels right of the centre should move the point east: latitude stays at
            // 30.25 and longitude grows past 120.15.
            float x = mapView.getWidth() / 2f + 100, y = mapView.getHeight() / 2f;
            // A down and an up at the same spot, 10 ms apart, make up the tap.
            mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            mapView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
            double lat = map.pointObj.getLatutide(), lng = map.pointObj.getLongitude();
            assertEquals(30.25, lat, 1e-9);
            assertTrue(lng > 120.15);
            click(map, R.id.confirm_btn);
            back(edit, map);
            // The edit screen shows the new point as longitude then latitude.
            assertEquals(lng + " " + lat, text(edit, R.id.textview_location_mapex));
            click(edit, R.id.layout_location);
            MapSetPointActivity again = (MapSetPointActivity) follow(edit);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(lng, again.pointObj.getLongitude(), 1e-9); // the stored point wins over the device's
            // The reopened map is closed without a result, so the point chosen earlier stays.
            again.finish();
            submit(edit);
            String p = stored();
            // Longitude is sent before latitude, as plain numbers.
            assertTrue(p, p.contains("\"longitude\":" + lng + ",\"latitude\":" + lat));
        } finally {
            System.clearProperty("baidu.location");
        }
    }

    @Test
    public void introIsCutAt400AndTheSavedTextReturns() {
        Activity edit = editScreen(",'avatar':'" + avatarId() + "'");
        click(edit, R.id.layout_intro);
        Activity intro = follow(edit);
        assertEquals("少儿美术", text(intro, R.id.org_introedit_content));
        // The counter shows the current length over the 400 cap; 少儿美术 is 4 characters.
        assertEquals("4/400", text(intro, R.id.org_introedit_count_text));
        // Whitespace alone counts as empty and gets the intro hint message.
        type(intro, R.id.org_introedit_content, "  ");
        assertToast(intro.getString(R.string.intro_hint), () -> click(intro, R.id.org_introedit_save_button));
        // 401 characters are typed and the field keeps 400, with the counter reading 400/400.
        type(intro, R.id.org_introedit_content, new String(new char[401]).replace('\0', '字'));
        assertEquals(400, text(intro, R.id.org_introedit_content).length());
        assertEquals("400/400", text(intro, R.id.org_introedit_count_text));
        // Leading and trailing spaces are trimmed on save, so both the edit screen and the server
        // get 新的介绍.
        type(intro, R.id.org_introedit_content, " 新的介绍 ");
        click(intro, R.id.org_introedit_save_button);
        back(edit, intro);
        assertEquals("新的介绍", text(edit, R.id.textview_intro));
        click(edit, R.id.layout_intro);
        Activity reopened = follow(edit);
        assertEquals("新的介绍", text(reopened, R.id.org_introedit_content));
        reopened.finish();
        submit(edit);
        assertTrue(stored().contains("\"about\":\"新的介绍\""));
    }

    @Test
    public void avatarFromCameraOrGalleryIsCroppedUploadedAndShown() throws Exception {
        // Mounted external storage and a media provider under MediaStore's authority are set up
        // before the edit screen opens, ahead of any picture being taken or picked.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(CertificationTest.MediaScanner.class, MediaStore.AUTHORITY);
        // An empty extra leaves FULL without an avatar, so submit is refused with the avatar
        // message.
        Activity edit = editScreen("");
        assertToast(edit.getString(R.string.err_msg_organ_avatar_empty), () -> click(edit, R.id.btn_submit));
        click(edit, R.id.layout_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_camara).performClick();
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A cancelled camera result starts nothing further, so no crop request follows.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(edit).peekNextStartedActivityForResult());
        click(edit, R.id.layout_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_camara).performClick();
        camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes bytes to the file the camera was told to fill, as the camera app would, before
        // reporting success.
        Files.write(new File(shot.getPath()).toPath(), new byte[]{1, 2, 3});
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        // Camera success must lead to a crop request on the same URI.
        crop(edit, shot, Color.RED);
        click(edit, R.id.layout_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_gallery).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A gallery pick returns its picture as the result's data URI, which must then be sent to
        // crop.
        Uri picked = Uri.fromFile(File.createTempFile("pick", ".jpg"));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Bitmap chosen = crop(edit, picked, Color.BLUE);
        // The avatar view shows the bitmap from the last crop, the blue one.
        assertEquals(chosen, ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.image_view_org_avatar)).getDrawable()).getBitmap());
        // Bytes of the cached avatar file, compared with what the server holds after submit.
        byte[] saved = Files.readAllBytes(new File(AppDirectory.IMAGE_CACHE_PATH + "user_imghead.jpg").toPath());
        submit(edit);
        // The thumbnail file id is taken out of the stored profile to build its download URL.
        Matcher m = Pattern.compile("\"avatar_thumb_file_id\":\"([^\"]+)\"").matcher(stored());
        assertTrue(m.find());
        String url = UrlConfig.uploadsUrl + m.group(1);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(Arrays.equals(saved, in.readAllBytes()));
        }
        // Reopening the view screen from the main screen that editScreenOf stored should load the
        // new avatar into the image loader's disk cache.
        dataScreen(main);
        waitFor(() -> ImageLoader.getInstance().getDiskCache().get(url).exists());
    }

    /** Plays the crop app: checks what it was asked to crop and answers with a 300x300 picture. */
    static Bitmap crop(Activity edit, Uri source, int color) {
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(source, crop.getData());
        // The 300x300 bitmap filled with color goes back in the data extra; distinct colours let
        // the caller tell the camera crop from the gallery crop.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        return bitmap;
    }
}
