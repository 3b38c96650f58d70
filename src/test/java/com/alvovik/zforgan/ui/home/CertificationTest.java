/*
 * Exercises the qualification, principal and place certification screens, opened from the home tab
 * and reopened from the center tab. Each test signs in and opens a screen through open, which
 * waits until the photo manager has bound its own listener to a slot. It fills slots through pick,
 * which answers the gallery intent with a JPEG made by picture, then submits. It then reopens the
 * screen and checks the badges and fields that the fetch restores. The camera test also sets
 * storage state and registers MediaScanner, so the media store's lookup and scan calls have an
 * answer.
 */
package com.alvovik.zforgan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zforgan.AppTestBase;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.logic.UserSession;
import com.alvovik.zforgan.ui.activity.PhotoViewActivity;
import com.alvovik.zforgan.ui.dialog.ProcessDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.imageio.ImageIO;

public class CertificationTest extends AppTestBase {

    /** A small JPEG on disk, as the gallery would hand back. */
    public static File picture() {
        try {
            // Each call makes a new temp file, so a test can pick several pictures without two
            // picks sharing a path.
            File f = File.createTempFile("cert", ".jpg");
            BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            // Sets one pixel red, so the image is not all one colour.
            img.setRGB(3, 3, 0xFF0000);
            ImageIO.write(img, "jpg", f);
            return f;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Taps a slot, chooses the gallery in the sheet and answers the gallery's intent with the file. */
    public static void pick(Activity a, int slot, int clear, File f) {
        click(a, slot);
        // The slot's tap opens a sheet of source choices, taken here as the newest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.iv_gallery).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Delivers the file's URI as the gallery's successful result to the screen that asked.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // The clear control turns visible once a picture fills the slot. Waiting on it makes sure
        // the result was handled before the next step.
        waitFor(() -> a.findViewById(clear).getVisibility() == View.VISIBLE);
    }

    /** On the main tabs: taps the row (on the center tab if asked) and waits for the screen's fetch. */
    public static Activity open(Activity main, boolean center, int row, int slot) {
        if (center) click(main, R.id.main_tab_center);
        // With center true the row is on the center tab, which must be laid out and shown before
        // the row can be tapped.
        waitFor(() -> main.findViewById(row) != null && main.findViewById(row).isShown());
        click(main, row);
        Activity screen = follow(main);
        // Waits on fetched, because the photo manager binds its listener to the slot only once the
        // screen's request has returned.
        waitFor(() -> fetched(screen, slot));
        return screen;
    }

    /** The fetch's answer is in once the photo manager has bound its own listener to the slot. */
    static boolean fetched(Activity a, int slot) {
        View.OnClickListener l = shadowOf((View) a.findViewById(slot)).getOnClickListener();
        // Matched by simple class name. No listener, or any other listener, means the fetch is
        // still pending.
        return l != null && l.getClass().getSimpleName().equals("AuthImageClickListener");
    }

    static void toast(Activity a, int id) {
        assertEquals(a.getString(id), ShadowToast.getTextOfLatestToast());
    }

    static int badge(Activity a, int id) {
        ImageView v = a.findViewById(id);
        // Returns 0 when there is no drawable; otherwise it returns the resource id the drawable
        // was built from. Callers compare that id with R.drawable or R.mipmap ids.
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void qualificationUploadsPickedPhotosAndTheNextFetchShowsThem() {
        Activity main = signedIn();
        Activity q = open(main, false, R.id.certification_landownership_layout, R.id.occ_photo_view);
        assertEquals(QualificationCertificationActivity.class, q.getClass());
        // A fresh account has no qualification status, so the badge has no drawable.
        assertEquals(0, badge(q, R.id.occ_status_image));

        // Submitting with no photos picked gives only the choose-a-photo toast.
        click(q, R.id.submit_button);
        toast(q, R.string.please_choose_a_photo);

        pick(q, R.id.occ_photo_view, R.id.occ_photo_pick, picture());
        pick(q, R.id.trc_photo_view, R.id.trc_photo_pick, picture());
        click(q, R.id.submit_button);
        waitFor(q::isFinishing);
        toast(q, R.string.mail_to_censor_later);

        // Reopened from the center tab, the fetch now reports both uploaded photos. Both clear
        // controls appear, those two badges show the exam state, and the license badge stays
        // empty.
        Activity again = open(main, true, R.id.ll_center_qualification, R.id.occ_photo_view);
        waitFor(() -> again.findViewById(R.id.trc_photo_pick).getVisibility() == View.VISIBLE
                && again.findViewById(R.id.occ_photo_pick).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.qualification_status_exam, badge(again, R.id.occ_status_image));
        assertEquals(0, badge(again, R.id.license_status_image));
        assertEquals(R.drawable.qualification_status_exam, badge(again, R.id.trc_status_image));
    }

    @Test
    public void principalChecksEachFieldThenUploadsAndTheFetchFillsTheForm() {
        Activity main = signedIn();
        Activity p = open(main, false, R.id.certification_business_license_layout, R.id.iv_first_photo);
        assertEquals(PrincipalActivity.class, p.getClass());
        assertEquals("", ((TextView) p.findViewById(R.id.et_principal_name)).getText().toString());
        click(p, R.id.tv_principal_submit);
        toast(p, R.string.id_submit_name_hint);
        type(p, R.id.et_principal_name, "张三");
        click(p, R.id.tv_principal_submit);
        toast(p, R.string.id_submit_id_hint);
        // Clears the recorded toasts, so the next check sees only the toast from this submit.
        ShadowToast.reset();
        type(p, R.id.et_principal_identity_number, "11010119901301123X"); // month 13
        click(p, R.id.tv_principal_submit);
        toast(p, R.string.id_submit_id_hint1);
        type(p, R.id.et_principal_identity_number, "11010119900101123X");
        // With a valid name and number, the missing photos are the only complaint left.
        click(p, R.id.tv_principal_submit);
        toast(p, R.string.id_submit_photo_hint);
        pick(p, R.id.iv_first_photo, R.id.iv_first_photo_action, picture());
        pick(p, R.id.iv_second_photo, R.id.iv_second_photo_action, picture());
        ShadowToast.reset();
        // Two of the three photos are not enough: the submit still asks for photos.
        click(p, R.id.tv_principal_submit);
        toast(p, R.string.id_submit_photo_hint);
        pick(p, R.id.iv_third_photo, R.id.iv_third_photo_action, picture());
        click(p, R.id.tv_principal_submit);
        waitFor(p::isFinishing);
        toast(p, R.string.id_submit_success);

        Activity again = open(main, true, R.id.ll_center_principal, R.id.iv_first_photo);
        assertEquals("张三", ((TextView) again.findViewById(R.id.et_principal_name)).getText().toString());
        assertEquals("11010119900101123X", ((TextView) again.findViewById(R.id.et_principal_identity_number)).getText().toString());
        assertEquals(R.drawable.verification_pending, badge(again, R.id.im_verification_status));
        // The fetched third photo fills its slot, so that slot's action control appears.
        waitFor(() -> again.findViewById(R.id.iv_third_photo_action).getVisibility() == View.VISIBLE);
        again.finish();

        // The server records the review with these values. The reopened screen then shows the
        // succeeded badge and disables both fields.
        server.review(phone(), 2, 2, 2);
        Activity approved = open(main, true, R.id.ll_center_principal, R.id.iv_first_photo);
        assertEquals(R.drawable.verification_succeeded, badge(approved, R.id.im_verification_status));
        assertFalse(approved.findViewById(R.id.et_principal_name).isEnabled());
        assertFalse(approved.findViewById(R.id.et_principal_identity_number).isEnabled());
        ShadowToast.reset();
        // On the approved screen, the submit still answers with the photo hint.
        click(approved, R.id.tv_principal_submit);
        toast(approved, R.string.id_submit_photo_hint);
    }

    @Test
    public void placeNeedsAPhotoThenUploadsItAndTheBadgeFollowsTheFetch() {
        Activity main = signedIn();
        Activity p = open(main, false, R.id.certification_organization_code_layout, R.id.imageview_place_upload);
        assertEquals(PlaceAuthActivity.class, p.getClass());
        assertEquals(0, badge(p, R.id.imageview_place));
        click(p, R.id.btn_save);
        toast(p, R.string.error_msg_place_auth_place);
        pick(p, R.id.imageview_place_upload, R.id.imageview_place_upload_second, picture());
        click(p, R.id.btn_save);
        waitFor(p::isFinishing);
        toast(p, R.string.info_msg_place_auth_upload_succeed);

        Activity again = open(main, true, R.id.ll_center_place_auth, R.id.imageview_place_upload);
        assertEquals(R.mipmap.place_auth_ing, badge(again, R.id.imageview_place));
        waitFor(() -> again.findViewById(R.id.imageview_place_upload_second).getVisibility() == View.VISIBLE);
        String phone = phone();
        // Each pair is a review value and the badge expected after it: 2 gives the fail badge and
        // 3 the ok badge.
        int[][] reviews = {{2, R.mipmap.place_auth_fail}, {3, R.mipmap.place_auth_ok}};
        for (int[] r : reviews) {
            // Trace: for r[0] = 2 the last argument is 3, and for r[0] = 3 it is 2. The session's
            // certification_3 must equal that same number after the screen fetches again.
            server.review(phone, 3, r[0], r[0] == 3 ? 2 : 3);
            Activity later = open(main, true, R.id.ll_center_place_auth, R.id.imageview_place_upload);
            assertEquals(r[1], badge(later, R.id.imageview_place));
            assertEquals(r[0] == 3 ? 2 : 3, UserSession.getUserInfo(later).getCertification_3());
        }
    }

    @Test
    public void aPickedPhotoCanBeClearedAndAnotherTakenWithTheCamera() {
        Activity main = signedIn();
        Activity p = open(main, false, R.id.certification_organization_code_layout, R.id.imageview_place_upload);
        File first = picture();
        pick(p, R.id.imageview_place_upload, R.id.imageview_place_upload_second, first);
        click(p, R.id.imageview_place_upload);
        // The picture is not uploaded yet, so a tap on the filled slot hands the viewer the local
        // file URL.
        assertEquals("file://" + first.getPath(), viewed(p));

        // The second control clears the slot: it hides itself and the slot shows the add image
        // again.
        click(p, R.id.imageview_place_upload_second);
        assertEquals(View.GONE, p.findViewById(R.id.imageview_place_upload_second).getVisibility());
        assertEquals(R.mipmap.img_add, badge(p, R.id.imageview_place_upload));
        click(p, R.id.imageview_place_upload);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_camara).performClick();
        // Before storage is reported mounted, choosing the camera gives the SD-card toast.
        toast(p, R.string.check_sd_card);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers MediaScanner under the media authority, so media store lookups and the scan
        // call reach it.
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        click(p, R.id.imageview_place_upload); // a gallery item the media store no longer has
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_gallery).performClick();
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The progress dialog is shown and then dismissed while the item is looked up. The slot
        // stays empty because the cursor has no rows.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProcessDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, p.findViewById(R.id.imageview_place_upload_second).getVisibility());
        // A cancelled capture first, then a successful one, both on the same slot.
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            click(p, R.id.imageview_place_upload);
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_camara).performClick();
            Intent camera = shadowOf(p).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The output URI names a file path; copying a JPEG there does the camera's part before
            // the result is delivered.
            if (result == Activity.RESULT_OK) copy(picture(), new File(out.getPath()));
            shadowOf(p).receiveResult(camera, result, null);
            if (result == Activity.RESULT_OK) {
                waitFor(() -> p.findViewById(R.id.imageview_place_upload_second).getVisibility() == View.VISIBLE);
            } else {
                idleFor(1);
                // After the cancel, the progress dialog has closed and the slot is still empty.
                waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProcessDialog && !ShadowDialog.getLatestDialog().isShowing());
                assertEquals(View.GONE, p.findViewById(R.id.imageview_place_upload_second).getVisibility());
            }
        }
        click(p, R.id.imageview_place_upload);
        String second = viewed(p);
        // The viewer now gets the camera file's file URL, whose name ends in cfn.jpg.
        assertTrue(second, second.startsWith("file://") && second.endsWith("cfn.jpg"));
    }

    /** The system's media scanner, which Android asks to scan a camera's file:// output (targetSdk < 30); its store finds no item. */
    public static class MediaScanner extends ContentProvider {
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Answers the scan call with the scanned path, given in arg, as a file URI under
            // EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        /**
         * An empty cursor with the requested columns, so any lookup finds no item.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(p); }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The address a tap on a filled slot hands to the full-screen viewer. */
    static String viewed(Activity a) {
        Intent view = shadowOf(a).getNextStartedActivity();
        // Fails unless the next started screen is the photo viewer.
        assertEquals(PhotoViewActivity.class.getName(), view.getComponent().getClassName());
        return view.getStringExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY");
    }

    static void copy(File from, File to) {
        try {
            // Creates the target's parent directories, since Files.copy does not create them.
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
