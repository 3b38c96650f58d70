/*
 * Runs the course half of the preview tab end to end from a signed-in main screen. Courses are
 * seeded on the test server, and the half is chosen with a synthetic tap. The test then checks the
 * first page of the list, its count header and one row, paging through the footer, and
 * pull-to-refresh. It finishes by opening a course's details and laying out offers into two
 * columns. Seeding courses, finding the footer, pulling the list down and gathering texts are all
 * borrowed from CurriculumManagerTest.
 */
package com.alvovik.zforgan.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.zforgan.AppTestBase;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.adapter.CurriculumAdapter;
import com.alvovik.zforgan.logic.CreateFavourableLayout;
import com.alvovik.zforgan.model.FavourableObj;
import com.alvovik.zforgan.ui.home.CurriculumManagerTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class CurriculumPreviewTest extends AppTestBase {

    @Test
    public void courseSegmentListsPublishedCoursesAndOpensDetails() throws Exception {
        Activity main = signedIn();
        // Eleven published courses are one more than the first page takes, so the footer has
        // exactly one course left to load.
        for (int i = 1; i <= 11; i++) CurriculumManagerTest.seed("预览课" + i, 4);
        CurriculumManagerTest.seed("草稿", 2); // not published: not shown

        click(main, R.id.main_tab_preview);
        shadowOf(Looper.getMainLooper()).idle();
        View segment = main.findViewById(R.id.preview_top_tabs);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point make a tap. At three quarters of the width it lands
        // in the right half of the bar, the half PreviewTest.segment uses for courses.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            segment.dispatchTouchEvent(MotionEvent.obtain(t, t, action, segment.getWidth() * 0.75f, segment.getHeight() / 2f, 0));
        }
        waitFor(() -> main.findViewById(R.id.shop_list_xlv) != null);
        ListView lv = (ListView) main.findViewById(R.id.shop_list_xlv);
        // The list carries header views, so its adapter is a HeaderViewListAdapter and the course
        // adapter has to be unwrapped from it.
        CurriculumAdapter adapter = (CurriculumAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        // The first page holds ten of the eleven published courses, and the draft is not among
        // them.
        waitFor(() -> adapter.getCount() == 10);
        // The course seeded last comes first.
        assertEquals("预览课11", adapter.getDataList().get(0).getTitle());
        // The header counts all eleven published courses, not only the ten loaded so far.
        assertEquals("课程（共11个）", ((TextView) main.findViewById(R.id.search_phase_header)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_phase_section).getVisibility());
        assertFalse(main.findViewById(R.id.search_phase_one).isSelected());
        assertTrue(main.findViewById(R.id.search_phase_two).isSelected());
        assertTrue(main.findViewById(R.id.search_phase_three_icon).isSelected());
        // Passing a null convertView makes the adapter build a fresh row for the first course.
        View row = adapter.getView(0, null, lv);
        assertEquals("￥200", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("12课时", ((TextView) row.findViewById(R.id.tv_course_hours)).getText().toString());
        assertTrue(CurriculumManagerTest.texts(row.findViewById(R.id.rl_discount)).contains("8折"));

        // load more through the footer, then pull to refresh
        CurriculumManagerTest.footer(lv).performClick();
        // The footer loads the one remaining course, giving 10 + 1 = 11.
        waitFor(() -> adapter.getCount() == 11);
        // A twelfth course is added after the list has loaded, so only a refresh can bring it in.
        CurriculumManagerTest.seed("预览课12", 4);
        CurriculumManagerTest.pullDown(lv);
        // A refresh drops the loaded pages and starts again from a first page of ten, with the new
        // course on top and a total of twelve in the header.
        waitFor(() -> adapter.getCount() == 10);
        assertEquals("预览课12", adapter.getDataList().get(0).getTitle());
        assertEquals("课程（共12个）", ((TextView) main.findViewById(R.id.search_phase_header)).getText().toString());

        // a tap on the first course (after the list's two headers) opens its details
        lv.performItemClick(null, 2, 2);
        Activity d = follow(main);
        assertEquals(CurriculumDetailsActivity.class, d.getClass());
        // Details load after the screen opens; the test waits for the content to become visible
        // before reading the title.
        waitFor(() -> d.findViewById(R.id.interest_info_content).getVisibility() == View.VISIBLE);
        assertEquals("预览课12", ((TextView) d.findViewById(R.id.interest_title)).getText().toString());

        // offers of a type outside 1..6 are skipped and leave no gap in the two columns
        LinearLayout favs = d.findViewById(R.id.favourable_info_list);
        CreateFavourableLayout layout = new CreateFavourableLayout(d);
        // Type 9 is outside the accepted range, so only the type 4 offer is expected to show.
        layout.curriculumCreateFavs(new ArrayList<>(Arrays.asList(new FavourableObj("未知", 9), new FavourableObj("满100减10", 4))), favs);
        assertTrue(CurriculumManagerTest.texts(favs).contains("满100减10"));
        // The same container is filled a second time. Three valid offers are expected to give
        // exactly two children: two columns in one, one in the next, and nothing left from the
        // first call.
        layout.curriculumCreateFavs(new ArrayList<>(Arrays.asList(new FavourableObj("8折", 5), new FavourableObj("满100减10", 4),
                new FavourableObj("未知", 0), new FavourableObj("送教材", 2))), favs);
        assertEquals(2, favs.getChildCount());
        String shown = CurriculumManagerTest.texts(favs);
        // The collected text doubles as the failure message, so a failing run shows what was
        // actually drawn.
        assertTrue(shown, shown.contains("8折") && shown.contains("满100减10") && shown.contains("送教材") && !shown.contains("未知"));
    }
}
