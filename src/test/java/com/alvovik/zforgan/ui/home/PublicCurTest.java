/*
 * Walks the four-step course publishing screens opened from the curriculum manager, checking each
 * step's validation messages, the dialogs and pickers it relies on, and the course record the
 * server stores at the end. Helpers imported from CurriculumManagerTest supply the manager, the
 * next started screen, result hand-back and the server's course data, as their use here shows.
 * choose, pickPhoto and pickDate play the dialog, gallery and date picker by hand. A step's screen
 * is reached only after the step before it passes its checks, so the tests follow a fixed order of
 * fills and clicks.
 */
package com.alvovik.zforgan.ui.home;

import static com.alvovik.zforgan.ui.home.CurriculumManagerTest.api;
import static com.alvovik.zforgan.ui.home.CurriculumManagerTest.back;
import static com.alvovik.zforgan.ui.home.CurriculumManagerTest.dialog;
import static com.alvovik.zforgan.ui.home.CurriculumManagerTest.goodsList;
import static com.alvovik.zforgan.ui.home.CurriculumManagerTest.next;
import static com.alvovik.zforgan.ui.home.CurriculumManagerTest.openManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;

import com.alvovik.zforgan.AppTestBase;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.response.CurOneResp;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class PublicCurTest extends AppTestBase {

    /** Ticks the given items of a multi-choice dialog and confirms it. */
    static void choose(FragmentActivity a, String tag, int... items) {
        // The dialog is found by the tag it was shown under.
        AlertDialog d = dialog(a, tag);
        for (int i : items) d.getListView().performItemClick(null, i, i);
        // The confirm button is pressed only if the dialog has one; otherwise the item clicks
        // alone must apply the choice, and the looper is then idled so the result reaches the
        // screen.
        if (d.getButton(DialogInterface.BUTTON_POSITIVE) != null) d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an image slot and plays the gallery's part with a picture file; waits until the slot shows it. */
    static void pickPhoto(Activity a, int slot, int delete) throws Exception {
        click(a, slot);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_gallery).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // nanoTime gives a fresh file name for each pick, so two slots never share a file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + System.nanoTime() + ".png");
        Files.write(f.toPath(), CurriculumManagerTest.PNG);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // delete is the view expected to turn visible once the slot holds a picture; the wait ends
        // when it does.
        waitFor(() -> a.findViewById(delete).getVisibility() == View.VISIBLE);
    }

    static void pickDate(PublicCurOneActivity one, int row, int y, int m, int d) {
        click(one, row);
        // DatePicker months count from zero, hence m - 1 below: 2030, 3, 1 becomes
        // updateDate(2030, 2, 1) and reads 2030-03-01.
        Activity picker = next(one);
        ((DatePicker) picker.findViewById(R.id.data_picker_date)).updateDate(y, m - 1, d);
        click(picker, R.id.data_picker_submit);
        // The finished picker is handed back to one with its chosen date.
        back(picker, one);
    }

    @Test
    public void publishInFourStepsFromTheManager() throws Exception {
        CurriculumManagerActivity m = openManager(signedIn());
        click(m, R.id.curriculum_manager_submit_button);
        PublicCurOneActivity one = (PublicCurOneActivity) follow(m);

        // step 1: a missing field gives its toast and sends nothing
        click(one, R.id.tv_btn_submit);
        // The course name is the first field checked.
        assertEquals("请填写课程名称", ShadowToast.getTextOfLatestToast());
        type(one, R.id.et_pub_cur_title, "少儿美术");
        click(one, R.id.rl_learn_phase);
        choose(one, "curPhaseDialog", 0, 2);
        // Items 0 and 2 show as these names and are later sent as ids 1,3, one more than each
        // position.
        assertEquals("学前,初中", text(one, R.id.tv_learn_phase_info));
        click(one, R.id.rl_target_crowd);
        choose(one, "curCrowdDialog", 0, 1);
        assertEquals("成人,少儿", text(one, R.id.tv_target_crowd_info));
        type(one, R.id.et_orig_price, "300");
        type(one, R.id.et_price_info, "199.5");
        type(one, R.id.et_periods_info, "16");
        type(one, R.id.et_address, "文化路8号");
        type(one, R.id.et_school_time, "周日下午");
        pickDate(one, R.id.rl_start_time, 2030, 3, 1);
        pickDate(one, R.id.rl_end_time, 2030, 6, 30);
        assertEquals("2030-03-01", text(one, R.id.tv_start_time));
        assertEquals("2030-06-30", text(one, R.id.tv_end_time));
        // Tapping the limit switch reveals the head-count field, which then becomes required.
        click(one, R.id.tv_cur_limit);
        assertEquals(View.VISIBLE, one.findViewById(R.id.et_person_num).getVisibility());
        click(one, R.id.tv_btn_submit);
        assertEquals("请填写报名人数上限", ShadowToast.getTextOfLatestToast());
        type(one, R.id.et_person_num, "30");
        click(one, R.id.tv_btn_submit);
        // With every other field filled, the refund choice is the last check; even after a second
        // of idling nothing is started and no course exists yet.
        assertEquals("请选择是否支持退款", ShadowToast.getTextOfLatestToast());
        idleFor(1);
        assertNull(shadowOf(one).peekNextStartedActivity());
        assertEquals(0, goodsList().size());
        click(one, R.id.rl_exit_money);
        // The refund choice reuses the crowd dialog's tag; item 1 means no refunds and is sent as
        // allow_refund 2.
        choose(one, "curCrowdDialog", 1);
        assertEquals("不支持退款", text(one, R.id.tv_can_exit_money));
        click(one, R.id.tv_btn_submit);

        // step 2: the description, cut at 600 characters
        PublicCurTwoActivity two = (PublicCurTwoActivity) next(one);
        // An empty description is refused first.
        click(two, R.id.next_button);
        assertEquals("请填写课程介绍", ShadowToast.getTextOfLatestToast());
        // 650 characters go in and 600 are kept.
        type(two, R.id.content_edit, "画".repeat(650));
        assertEquals(600, text(two, R.id.content_edit).length());
        assertEquals("600/600", text(two, R.id.count_text));
        click(two, R.id.next_button);

        // step 3: cover and thumbnail, both needed, uploaded
        PublicCurThreeActivity three = (PublicCurThreeActivity) next(two);
        click(three, R.id.tv_cur_next);
        assertEquals("请上传课程封面和背景图", ShadowToast.getTextOfLatestToast());
        // Both images are needed; each pickPhoto waits for its slot's second view to appear.
        pickPhoto(three, R.id.iv_cur_cover, R.id.iv_cur_thumb_cover);
        pickPhoto(three, R.id.iv_cur_back_cover, R.id.iv_cur_thumb);
        click(three, R.id.tv_cur_next);

        // step 4: an ad cover with its price and special types
        PublicCurFourActivity four = (PublicCurFourActivity) next(three);
        // The second option reveals the price section; then the cover, the price and a course
        // feature are checked, in that order.
        click(four, R.id.layoutOptionTwo);
        assertEquals(View.VISIBLE, four.findViewById(R.id.layoutPriceSection).getVisibility());
        click(four, R.id.btnSubmit);
        assertEquals("请上传课程封面", ShadowToast.getTextOfLatestToast());
        pickPhoto(four, R.id.coverImageView, R.id.coverAddImageView);
        type(four, R.id.etPrice, "99");
        click(four, R.id.btnSubmit);
        assertEquals("请选择课程特色", ShadowToast.getTextOfLatestToast());
        click(four, R.id.layoutClassify);
        // Only item 2 is ticked here, yet two features show and ids 1,3 are sent, so item 0 was
        // already ticked when the dialog opened.
        choose(four, "curClassifyDialog", 2);
        assertEquals("名师授课,免费试听", text(four, R.id.tvClassify));
        click(four, R.id.btnSubmit);
        // Step four's finish is handed back to three, which shows the success message; each step
        // then returns to the one before.
        back(four, three);
        assertEquals("课程发布成功", ShadowToast.getTextOfLatestToast());
        back(three, two);
        back(two, one);
        back(one, m);
        // Result code 100 runs from step four all the way back to the manager, whose list then
        // holds the new course with status 1.
        for (Activity step : new Activity[]{four, three, two, one}) assertEquals(100, shadowOf(step).getResultCode());
        waitFor(() -> m.adapter.getCount() == 1);
        assertEquals("少儿美术", m.adapter.getDataList().get(0).getTitle());
        assertEquals(1, m.adapter.getDataList().get(0).getStatus());

        // The stored course is fetched by the id the manager lists.
        JsonObject c = api("goods/" + m.adapter.getDataList().get(0).get_id(), null).getAsJsonObject();
        assertEquals("1,3", c.get("learn_phase").getAsString());
        assertEquals("1,2", c.get("target_people").getAsString());
        assertEquals("30", c.get("num").getAsString());
        assertEquals("2", c.get("allow_refund").getAsString());
        assertEquals(600, c.get("content").getAsString().length());
        assertEquals("1,3", c.get("special_type").getAsString());
        // favour_id 4 is what the second option with a price of 99 is expected to store.
        assertEquals("4", c.get("favour_id").getAsString());
        // A non-empty cover_ad_id shows the step-four cover was uploaded.
        assertEquals(false, c.get("cover_ad_id").getAsString().isEmpty());
    }

    @Test
    public void stepFourOffersNeedTheirAmounts() throws Exception {
        signedIn();
        // Seeds a course on the server and opens step four on it directly, with the seeded id
        // wrapped in a CurOneResp extra.
        String id = CurriculumManagerTest.seed("团购课", 3);
        Intent step4 = new Intent(RuntimeEnvironment.getApplication(), PublicCurFourActivity.class).putExtra("INTENT_CUR_ONE_ID", new CurOneResp(id, 0));
        PublicCurFourActivity four = start(PublicCurFourActivity.class, step4);
        // The third option reveals the discount section, whose checks depend on the chosen radio.
        click(four, R.id.layoutOptionThree);
        assertEquals(View.VISIBLE, four.findViewById(R.id.layoutDiscountSection).getVisibility());
        click(four, R.id.btnSubmit);
        assertEquals("请填写折扣", ShadowToast.getTextOfLatestToast());
        // With the hui radio only the original amount is filled, so the reduction amount is
        // reported missing.
        click(four, R.id.radioHui);
        type(four, R.id.etHuiOrigMoney, "100");
        click(four, R.id.btnSubmit);
        assertEquals("请填写满减金额", ShadowToast.getTextOfLatestToast());
        // The tuan radio needs both group price and original price: 80 alone is refused, while 80
        // with 120 is accepted.
        click(four, R.id.radioTuan);
        type(four, R.id.etTuanMoney, "80");
        click(four, R.id.btnSubmit);
        assertEquals("请填写团购价和原价", ShadowToast.getTextOfLatestToast());
        type(four, R.id.etTuanOrigMoney, "120");
        click(four, R.id.btnSubmit);
        waitFor(four::isFinishing);
        assertEquals(100, shadowOf(four).getResultCode());
        JsonObject c = api("goods/" + id, null).getAsJsonObject();
        // favour_type 3 and favour_id 2 record the tuan choice along with its two amounts.
        assertEquals("3", c.get("favour_type").getAsString());
        assertEquals("2", c.get("favour_id").getAsString());
        assertEquals("80", c.getAsJsonObject("tuan").get("money").getAsString());
        assertEquals("120", c.getAsJsonObject("tuan").get("orig_money").getAsString());

        // no offer: the first option, as the screen opens
        PublicCurFourActivity none = start(PublicCurFourActivity.class, step4);
        // A second screen on the same course submits straight away with the first option,
        // overwriting the offer with favour_type 1 and favour_id 0.
        click(none, R.id.btnSubmit);
        waitFor(none::isFinishing);
        c = api("goods/" + id, null).getAsJsonObject();
        assertEquals("1", c.get("favour_type").getAsString());
        assertEquals("0", c.get("favour_id").getAsString());
    }
}
