/*
 * Tests the course manager opened from the home tab. Courses are made on the server through
 * goodsCreate calls for the signed-in account in seed, which stops after the requested step. They
 * are read back through goodsList or goods/{id}. The helpers open the manager, expand rows, pull
 * to refresh and read the load-more footer. back hands each finished edit screen's result to the
 * screen that started it, because the four publish steps return through results. The tests cover
 * paging, refresh, the empty state, row recycling, deletion behind a confirm dialog, the details
 * screen and a full edit through all four steps.
 */
package com.alvovik.zforgan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvovik.zforgan.AppTestBase;
import com.alvovik.zforgan.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

public class CurriculumManagerTest extends AppTestBase {
    /**
     * Bytes stored on the server by upload for the step-3 covers.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /** The signed-in account's own call, through the stand-in (to set up and read courses). */
    static JsonElement api(String path, String json) {
        // Parses the server's reply for the signed-in phone, so callers can read ids, lists or
        // objects from it.
        return JsonParser.parseString(server.call(phone(), path, json));
    }

    static String json(String... kv) {
        JsonObject o = new JsonObject();
        // Arguments alternate key and value; an odd count reads past the array's end and throws.
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o.toString();
    }

    static String upload() {
        // Returns the stored file's id, which step 3 sends as cover_id and cover_thumb_id.
        return server.storeFile(PNG);
    }

    /** A course made through goodsCreate up to the given step (4 = published, with a zhe offer). */
    public static String seed(String title, int steps) throws Exception {
        // Step 1 creates the course, and its reply carries the id that each later step updates.
        String id = api("goodsCreate", json("step", "1", "title", title, "learn_phase", "2,3", "target_people", "1",
                "orig_price", "300", "price", "200", "periods", "12", "address", "人民路1号", "school_time", "周六上午",
                "start_time", "2030-03-01", "end_time", "2030-06-30", "num", "20", "allow_refund", "1"))
                .getAsJsonObject().get("id").getAsString();
        if (steps >= 2) api("goodsCreate", json("id", id, "step", "2", "content", "<p>课程介绍</p>"));
        if (steps >= 3) api("goodsCreate", json("id", id, "step", "3", "cover_id", upload(), "cover_thumb_id", upload()));
        // Step 4 is written out by hand because the zhe offer is a nested object, which json
        // cannot build.
        if (steps >= 4) api("goodsCreate", "{\"id\":\"" + id + "\",\"step\":\"4\",\"favour_type\":\"3\",\"favour_id\":\"1\",\"zhe\":{\"discount\":\"8\"}}");
        return id;
    }

    static JsonArray goodsList() throws Exception {
        // Asks for up to 100 courses from offset 0, more than any test here creates.
        return api("goodsList?count=100&offset=0", null).getAsJsonArray();
    }

    // ---- driving the screens ----

    /** The home tab's course manager, opened from the tabs, with its first page loaded. */
    static CurriculumManagerActivity openManager(Activity main) {
        // Runs pending main-thread work first, so the tab is settled before the item is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.home_curriculum_item);
        CurriculumManagerActivity m = (CurriculumManagerActivity) follow(main);
        // Either rows arrived or the empty view shows; both mean the first load has returned.
        waitFor(() -> m.adapter.getCount() > 0
                || m.findViewById(R.id.curriculum_manager_list_null_view).getVisibility() == View.VISIBLE);
        return m;
    }

    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.curriculum_manager_list_view);
    }

    /** Taps the i-th course row (after the list's own header) and returns the row once it is expanded. */
    static View expand(Activity a, int i) {
        ListView lv = list(a);
        // Position i + 1 skips the header; i = 0 taps position 1, the first course.
        lv.performItemClick(null, i + 1, i + 1);
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only visible children, so the position is made relative to the first
        // visible one. For example, position 3 with first visible 1 is child 2.
        View row = lv.getChildAt(i + 1 - lv.getFirstVisiblePosition());
        assertEquals(View.VISIBLE, row.findViewById(R.id.selected_views).getVisibility());
        return row;
    }

    static String title(Activity a, int i) {
        ListView lv = list(a);
        return ((TextView) lv.getChildAt(i + 1 - lv.getFirstVisiblePosition()).findViewById(R.id.tv_course_titles)).getText().toString();
    }

    public static void pullDown(ListView lv) {
        long t = SystemClock.uptimeMillis();
        // A press at y 10, moves to 200 and 400, and a release at 400 make a 390-pixel pull down
        // at x 50. All events share one timestamp.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
    }

    /** The list's footer ("load more"), the last item of the list's own adapter. */
    public static TextView footer(ListView lv) {
        // The footer is the adapter's last position; its first child is the text that shows or
        // hides.
        return (TextView) ((ViewGroup) lv.getAdapter().getView(lv.getCount() - 1, null, lv)).getChildAt(0);
    }

    /** Hands a finished screen's result to the screen that started it, as the system would. */
    static void back(Activity child, Activity parent) {
        waitFor(child::isFinishing);
        // The system hands back the child's own start intent with its recorded code and data;
        // idling then runs the parent's result handling.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen a started and starts it. */
    static Activity next(Activity a) {
        // Peeking leaves the intent queued, so follow can still take it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return follow(a);
    }

    /** All text shown under v. */
    public static String texts(View v) {
        // Collects each TextView's text followed by a bar, depth first, so a row reads like
        // title|status|price|….
        String t = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) t += texts(((ViewGroup) v).getChildAt(i));
        return t;
    }

    static android.support.v7.app.AlertDialog dialog(FragmentActivity a, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (android.support.v7.app.AlertDialog) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void listShowsFirstPageRefreshesAndLoadsMore() throws Exception {
        Activity main = signedIn();
        // Twelve courses: the first goes to step 4 and the rest stop at step 1.
        for (int i = 1; i <= 12; i++) seed("课程" + i, i == 1 ? 4 : 1);
        CurriculumManagerActivity m = openManager(main);
        ListView lv = list(m);
        // The first page holds 10 courses, newest first, so the last one seeded heads the list.
        assertEquals(10, m.adapter.getCount());
        assertEquals("课程12", title(m, 0));
        // A step-1 course shows as unpublished, with its price, dates, 0 of 20 places taken and
        // refunds allowed.
        assertTrue(texts(lv.getChildAt(1)), texts(lv.getChildAt(1)).startsWith("课程12|未发布|￥200|2030-03-01至2030-06-30|0/20|支持退款|"));

        // load more: the footer shows while a full page came back, and a tap appends the next page
        TextView more = footer(lv);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // The second page adds the remaining 2, for 12 in all; the earliest course is last.
        waitFor(() -> m.adapter.getCount() == 12);
        assertEquals("课程1", m.adapter.getDataList().get(11).getTitle());
        assertEquals(View.GONE, more.getVisibility());

        // pull to refresh reloads the first page, newest first
        seed("课程13", 1);
        // Scrolls the list back to its top before the pull.
        lv.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown(lv);
        // Refresh replaces the 12 loaded rows with a first page of 10, now headed by the course
        // just seeded.
        waitFor(() -> m.adapter.getCount() == 10);
        assertEquals("课程13", m.adapter.getDataList().get(0).getTitle());

        // an account without courses: the empty view and its toast
        CurriculumManagerActivity empty = openManager(signedIn());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.curriculum_manager_list_null_view).getVisibility());
        assertEquals(View.GONE, list(empty).getVisibility());
        assertEquals("还没有发布课程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecycledRowDropsTheExpiredGrey() throws Exception {
        Activity main = signedIn();
        seed("在售课程", 4);
        String id = seed("过期课程", 4);
        // Moves the second course's dates into the past, so the list marks it expired; as the
        // newest course it is position 0.
        api("goodsUpdate", json("id", id, "step", "1", "title", "过期课程", "learn_phase", "1", "target_people", "1", "price", "100",
                "periods", "1", "address", "人民路1号", "num", "5", "allow_refund", "2", "start_time", "2020-01-01", "end_time", "2020-02-01"));
        CurriculumManagerActivity m = openManager(main);
        // Built without a view to reuse, position 0 is the expired row with its badge.
        View row = m.adapter.getView(0, null, list(m));
        assertEquals("已过期", ((TextView) row.findViewById(R.id.tv_badge)).getText().toString());
        // Reusing that row for the live course must bring the title colour back to normal black.
        row = m.adapter.getView(1, row, list(m));
        assertEquals("在售课程", ((TextView) row.findViewById(R.id.tv_course_titles)).getText().toString());
        assertEquals(m.getResources().getColor(R.color.text_black), ((TextView) row.findViewById(R.id.tv_course_titles)).getCurrentTextColor());
    }

    @Test
    public void deleteAsksFirstAndCancelKeepsTheCourse() throws Exception {
        Activity main = signedIn();
        seed("留下的课程", 1);
        seed("删除的课程", 1);
        CurriculumManagerActivity m = openManager(main);
        // In the expanded row, bottom_layout is the delete action; it opens the confirm dialog.
        expand(m, 0).findViewById(R.id.bottom_layout).performClick();
        // The negative button cancels, so the course stays in the list and on the server and the
        // row collapses.
        dialog(m, "CurriculumDeleteDialog").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消删除", ShadowToast.getTextOfLatestToast());
        assertEquals(2, m.adapter.getCount());
        // Child 1 is the first course row, after the header.
        assertEquals(View.GONE, list(m).getChildAt(1).findViewById(R.id.selected_views).getVisibility());
        assertEquals(2, goodsList().size());

        expand(m, 0).findViewById(R.id.bottom_layout).performClick();
        // Confirming deletes the newest course, leaving the other as the only row and the only
        // course on the server.
        dialog(m, "CurriculumDeleteDialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> m.adapter.getCount() == 1);
        assertEquals("留下的课程", title(m, 0));
        assertEquals(1, goodsList().size());
    }

    @Test
    public void rowDetailsShowTheCourse() throws Exception {
        Activity main = signedIn();
        seed("钢琴启蒙", 4);
        CurriculumManagerActivity m = openManager(main);
        // In the expanded row, info_layout opens the details screen.
        expand(m, 0).findViewById(R.id.info_layout).performClick();
        Activity d = follow(m); // CurriculumDetailsActivity
        waitFor(() -> d.findViewById(R.id.interest_info_content).getVisibility() == View.VISIBLE);
        assertEquals("钢琴启蒙", text(d, R.id.interest_title));
        assertEquals("12课时", text(d, R.id.curriculum_period));
        assertEquals("￥200", text(d, R.id.interest_price));
        assertEquals("原价￥300", text(d, R.id.interest_price_orignal));
        assertEquals("2030-03-01至2030-06-30", text(d, R.id.interest_time));
        assertEquals("周六上午", text(d, R.id.interest_school_time));
        assertEquals("人民路1号", text(d, R.id.interest_school_address));
        assertEquals("成人", text(d, R.id.curriculum_target_people));
        assertTrue(text(d, R.id.curriculum_name).startsWith("测试机构"));
        assertTrue(texts(d.findViewById(R.id.favourable_info_list)), texts(d.findViewById(R.id.favourable_info_list)).contains("8折"));
        // The course was seeded through step 4, so the details screen counts every field as
        // complete.
        assertEquals("完整度：10/10", text(d, R.id.interest_complete));
    }

    @Test
    public void editFillsEveryStepAndSendsUpdates() throws Exception {
        Activity main = signedIn();
        String id = seed("旧标题", 4);
        CurriculumManagerActivity m = openManager(main);
        // In the expanded row, action_layout opens step one of the editor, filled from the saved
        // course.
        expand(m, 0).findViewById(R.id.action_layout).performClick();
        PublicCurOneActivity one = (PublicCurOneActivity) follow(m);
        waitFor(() -> one.findViewById(R.id.sv_content).getVisibility() == View.VISIBLE);
        assertEquals("旧标题", text(one, R.id.et_pub_cur_title));
        assertEquals("小学,初中", text(one, R.id.tv_learn_phase_info));
        assertEquals("成人", text(one, R.id.tv_target_crowd_info));
        assertEquals("200", text(one, R.id.et_price_info));
        assertEquals("2030-03-01", text(one, R.id.tv_start_time));
        assertEquals("20", text(one, R.id.et_person_num));
        assertEquals("支持退款", text(one, R.id.tv_can_exit_money));
        type(one, R.id.et_pub_cur_title, "新标题");
        // Counts requests before the submit, so the checks below measure only this edit.
        int updates = server.requests("goodsUpdate"), creates = server.requests("goodsCreate");
        click(one, R.id.tv_btn_submit);

        PublicCurTwoActivity two = (PublicCurTwoActivity) next(one);
        assertEquals("<p>课程介绍</p>", text(two, R.id.content_edit));
        type(two, R.id.content_edit, "新的介绍");
        click(two, R.id.next_button);

        PublicCurThreeActivity three = (PublicCurThreeActivity) next(two);
        click(three, R.id.tv_cur_next); // the saved covers stay: nothing to upload

        PublicCurFourActivity four = (PublicCurFourActivity) next(three);
        assertTrue(((RadioButton) four.findViewById(R.id.radioOptionThree)).isChecked());
        assertTrue(((RadioButton) four.findViewById(R.id.radioZhe)).isChecked());
        assertEquals(View.VISIBLE, four.findViewById(R.id.layoutDiscountSection).getVisibility());
        assertEquals("8", text(four, R.id.etZheDiscount));
        // Choosing the hui offer unchecks zhe, so only one offer type is sent.
        click(four, R.id.radioHui);
        assertFalse(((RadioButton) four.findViewById(R.id.radioZhe)).isChecked());
        type(four, R.id.etHuiOrigMoney, "500");
        type(four, R.id.etHuiFavourMoney, "50");
        click(four, R.id.btnSubmit);
        // Results go back in reverse order, from four to three down to the manager, which then
        // shows the new title.
        back(four, three);
        back(three, two);
        back(two, one);
        back(one, m);
        waitFor(() -> "新标题".equals(m.adapter.getDataList().get(0).getTitle()));
        assertEquals(updates + 3, server.requests("goodsUpdate")); // steps 1, 2 and 4; step 3 had no new picture
        assertEquals(creates, server.requests("goodsCreate"));

        JsonObject saved = api("goods/" + id, null).getAsJsonObject();
        assertEquals("新的介绍", saved.get("content").getAsString());
        // Choosing hui changed the saved favour_id from the seeded 1 to 3.
        assertEquals("3", saved.get("favour_id").getAsString());
        assertEquals("500", saved.getAsJsonObject("hui").get("orig_money").getAsString());
        assertEquals("50", saved.getAsJsonObject("hui").get("favour_money").getAsString());
    }
}
