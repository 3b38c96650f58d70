/*
 * Builds campaign label views inside a given LinearLayout from a list of FavourableObj entries, in
 * three arrangements. createFav puts one entry per row under a top divider, curriculumCreateFavs
 * puts two entries per row in equal halves, and curriculumCreateFav puts one entry per row with
 * dividers between rows. Each starts by clearing the target layout and draws only entries whose
 * type id is 1 to 6. Each entry becomes a white-text label from getFavourableType followed by a
 * single-line explanation, with all sizes converted through DisplayUtil.dpToPxInt.
 */
package com.alvovik.zforgan.logic;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.model.FavourableObj;
import com.alvovik.zforgan.util.DisplayUtil;

import java.util.ArrayList;

/**
 * 生成营销活动标签布局
 */
public class CreateFavourableLayout {
    /**
     * Source of resources, colors and dp conversion for every view built here.
     */
    private Context context;

    public CreateFavourableLayout(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds favLayout from scratch on each call; a null list leaves it empty.
     */
    public void createFav(ArrayList<FavourableObj> fs, LinearLayout favLayout) {
        favLayout.removeAllViews();
        if (fs != null) {
            int count = fs.size();
            // The divider depends on the list size, not on how many entries pass the type filter,
            // so a list holding only out-of-range types still shows a lone divider.
            if (count > 0) {
                // 加分割线
                TextView c = new TextView(context);
                // A height of 1 is raw pixels, not dp, so the line stays one pixel thick on every
                // screen density.
                LinearLayout.LayoutParams lp_memo = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, 1);
                // 5dp becomes 5 * density px, e.g. 15 at density 3.
                lp_memo.topMargin = DisplayUtil.dpToPxInt(context, 5);
                c.setLayoutParams(lp_memo);
                c.setBackgroundColor(context.getResources().getColor(
                        R.color.colorDLine1));
                favLayout.addView(c);
            }

            for (int i = 0; i < count; i++) {
                FavourableObj f = fs.get(i);

                // Type ids outside 1 to 6 get no row. getFavourableType is called twice per entry,
                // once for the text and once for the background, and each call creates its own
                // item.
                if (f.getType_id() > 0 && f.getType_id() <= 6) {
                    LinearLayout hl = new LinearLayout(context);
                    hl.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams lp_hl = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    // Row margins are 5dp left, 10dp top, 15dp right and none at the bottom, so
                    // rows are spaced only by their top margins.
                    lp_hl.setMargins(
                            DisplayUtil.dpToPxInt(context, 5),
                            DisplayUtil.dpToPxInt(context, 10),
                            DisplayUtil.dpToPxInt(context, 15),
                            DisplayUtil.dpToPxInt(context, 0));
                    // Set again for every drawn entry; repeating it changes nothing after the
                    // first time.
                    favLayout.setGravity(Gravity.CENTER_VERTICAL);
                    hl.setLayoutParams(lp_hl);
                    // The row is attached to favLayout before its children are added, which does
                    // not change the final view tree.
                    favLayout.addView(hl);

                    TextView tv0 = new TextView(context);
                    LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    tv0.setLayoutParams(lp0);
                    // The label text and its background drawable come from the same type id, so
                    // the two always match.
                    tv0.setText(getFavourableType(f.getType_id()).getText());
                    tv0.setBackgroundResource(getFavourableType(f.getType_id())
                            .getBackground());
                    tv0.setPadding(DisplayUtil.dpToPxInt(context, 4),
                            DisplayUtil.dpToPxInt(context, 2),
                            DisplayUtil.dpToPxInt(context, 4),
                            DisplayUtil.dpToPxInt(context, 2));
                    tv0.setTextColor(context.getResources().getColor(
                            R.color.colorWhite));
                    // setTextSize(float) takes scaled pixels, so 12f follows the user's font
                    // scale.
                    tv0.setTextSize(12f);
                    hl.addView(tv0);

                    TextView tv1 = new TextView(context);
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    // The 10dp left margin separates the explanation from the label, and
                    // setSingleLine keeps long explanations to one line.
                    lp1.setMargins(DisplayUtil.dpToPxInt(context, 10),
                            DisplayUtil.dpToPxInt(context, 0),
                            DisplayUtil.dpToPxInt(context, 0),
                            DisplayUtil.dpToPxInt(context, 0));
                    tv1.setLayoutParams(lp1);
                    tv1.setTextSize(14f);
                    tv1.setTextColor(Color.parseColor("#565656"));
                    tv1.setSingleLine(true);
                    tv1.setText(f.getFavour_explain());
                    hl.addView(tv1);
                }

            }
        }
    }

    /**
     * Types 1 and 4 share a background drawable, and the default branch returns the same text and
     * drawable as type 4. Every caller in this class filters to 1 to 6 first, so the default is
     * reached only by outside callers passing other ids.
     */
    public FavourableItem getFavourableType(int typeId) {
        FavourableItem item;
        switch (typeId) {
        case 1:
            // Text comes from string resources and backgrounds from drawable ids, so a locale
            // change alters only the label text.
            item = new FavourableItem(this,
                    context.getResources().getString(R.string.free_trial_lesson),
                    R.drawable.shape_round_2sridline);
            break;
        case 2:
            item = new FavourableItem(this,
                    context.getResources().getString(R.string.extra_benefits),
                    R.drawable.shape_round_2sroline);
            break;
        case 3:
            item = new FavourableItem(this,
                    context.getResources().getString(R.string.authorized_agency),
                    R.drawable.shape_round_2srqline);
            break;
        case 4:
            item = new FavourableItem(this,
                    context.getResources().getString(R.string.full_reduction),
                    R.drawable.shape_round_2sridline);
            break;
        case 5:
            item = new FavourableItem(this,
                    context.getResources().getString(R.string.special_offer),
                    R.drawable.shape_round_2srbline);
            break;
        case 6:
            item = new FavourableItem(this,
                    context.getResources().getString(R.string.exchange_coupons),
                    R.drawable.shape_round_2srqdline);
            break;
        default:
            item = new FavourableItem(this,
                    context.getResources().getString(R.string.full_reduction),
                    R.drawable.shape_round_2sridline);
            break;
        }
        return item;
    }

    /**
     * 课程相关的 营销模块
     */
    public void curriculumCreateFavs(ArrayList<FavourableObj> fs, LinearLayout favLayout) {

        // Two campaigns per row: an even count of entries drawn so far starts a new row in the left
        // column, and the next entry fills the right column.
        favLayout.removeAllViews();
        if (fs != null) {
            int count = fs.size();
            // hl is the current row and hl0 and hl1 are its left and right halves; all three are
            // replaced when a new row starts and are kept until then.
            LinearLayout hl = null;
            LinearLayout hl0 = null;
            LinearLayout hl1 = null;
            int drawn = 0;
            for (int i = 0; i < count; i++) {
                FavourableObj f = fs.get(i);

                // Same 1..6 filter as createFav. The column is chosen by how many entries have
                // been drawn, so skipped entries leave no gap.
                if (f.getType_id() > 0 && f.getType_id() <= 6) {
                    // 总体界面 左右线性布局
                    if (drawn % 2 == 0) {
                        // Example: type ids 1, 9, 2, 3 give drawn 0 on the left of row one, 9
                        // skipped, 2 on the right of row one, and 3 on the left of row two,
                        // leaving row two's right half empty.
                        hl = new LinearLayout(context);
                        hl.setOrientation(LinearLayout.HORIZONTAL);
                        // A weight sum of 2 with two zero-width, weight-1 children splits the row
                        // into equal halves whatever the text length.
                        hl.setWeightSum(2);
                        LinearLayout.LayoutParams lp_hl = new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        // Left and center-vertical gravity keeps each half's label and text at its
                        // start and aligned on one line.
                        hl.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                        // The row's 16dp right margin adds to each explanation's own 16dp right
                        // margin.
                        lp_hl.setMargins(DisplayUtil.dpToPxInt(context, 0),
                                DisplayUtil.dpToPxInt(context, 5),
                                DisplayUtil.dpToPxInt(context, 16),
                                DisplayUtil.dpToPxInt(context, 5));
                        hl.setLayoutParams(lp_hl);
                        favLayout.addView(hl);
                        // The row was just created, so this removal finds no children.
                        hl.removeAllViews();
                        hl0 = new LinearLayout(context);
                        hl0.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams lp_hl0 = new LinearLayout.LayoutParams(0,
                                LayoutParams.WRAP_CONTENT);
                        hl0.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                        lp_hl0.weight = 1;
                        hl0.setLayoutParams(lp_hl0);
                        hl.addView(hl0);
                        hl1 = new LinearLayout(context);
                        hl1.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams lp_hl1 = new LinearLayout.LayoutParams(0,
                                LayoutParams.WRAP_CONTENT);
                        lp_hl1.weight = 1;
                        hl1.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                        hl1.setLayoutParams(lp_hl1);
                        hl.addView(hl1);
                    }
                    // 奇数是 右边界面
                    if (drawn % 2 != 0) {
                        // hl1 is never null here, because an odd drawn count means an earlier even
                        // count already created the row. Each half receives exactly one entry, so
                        // this clear finds nothing to remove.
                        hl1.removeAllViews();
                        TextView tv0 = new TextView(context);
                        LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        tv0.setLayoutParams(lp0);
                        tv0.setText(getFavourableType(f.getType_id()).getText());
                        tv0.setBackgroundResource(getFavourableType(f.getType_id())
                                .getBackground());
                        tv0.setPadding(DisplayUtil.dpToPxInt(context, 4),
                                DisplayUtil.dpToPxInt(context, 2),
                                DisplayUtil.dpToPxInt(context, 4),
                                DisplayUtil.dpToPxInt(context, 2));
                        tv0.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        tv0.setTextSize(12f);
                        hl1.addView(tv0);

                        TextView tv1 = new TextView(context);
                        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        // The left margin separates the explanation from its label; the right
                        // margin keeps the right half's text off the row edge.
                        lp1.leftMargin = DisplayUtil.dpToPxInt(context, 10);
                        lp1.rightMargin =DisplayUtil.dpToPxInt(context, 16);
                        tv1.setLayoutParams(lp1);
                        // Both halves use 12sp text and the colorDText1 resource for explanations,
                        // smaller than the 14sp of the one-per-row layouts.
                        tv1.setTextSize(12f);
                        tv1.setTextColor(context.getResources().getColor(R.color.colorDText1));
                        tv1.setSingleLine(true);
                        tv1.setText(f.getFavour_explain());
                        hl1.addView(tv1);
                        // 偶数是 左边界面
                    } else {
                        // Same build as the right half, aimed at hl0.
                        hl0.removeAllViews();
                        TextView tv0 = new TextView(context);
                        LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        tv0.setLayoutParams(lp0);
                        tv0.setText(getFavourableType(f.getType_id()).getText());
                        tv0.setBackgroundResource(getFavourableType(f.getType_id())
                                .getBackground());
                        tv0.setPadding(DisplayUtil.dpToPxInt(context, 4),
                                DisplayUtil.dpToPxInt(context, 2),
                                DisplayUtil.dpToPxInt(context, 4),
                                DisplayUtil.dpToPxInt(context, 2));
                        tv0.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        tv0.setTextSize(12f);
                        hl0.addView(tv0);

                        TextView tv1 = new TextView(context);
                        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        lp1.leftMargin = DisplayUtil.dpToPxInt(context, 10);
                        lp1.rightMargin = DisplayUtil.dpToPxInt(context, 16);
                        tv1.setLayoutParams(lp1);
                        tv1.setTextSize(12f);
                        tv1.setTextColor(context.getResources().getColor(R.color.colorDText1));
                        tv1.setSingleLine(true);
                        tv1.setText(f.getFavour_explain());
                        hl0.addView(tv1);
                    }
                    drawn++;
                }
            }
        }
    }

    /**
     * Like createFav but without a top divider: lines go only between rows, and rows get 16dp side
     * margins and 10dp vertical margins.
     */
    public void curriculumCreateFav(ArrayList<FavourableObj> fs, LinearLayout favLayout) {

        favLayout.removeAllViews();
        if (fs != null) {
            int count = fs.size();
            for (int i = 0; i < count; i++) {
                FavourableObj f = fs.get(i);

                if (f.getType_id() > 0 && f.getType_id() <= 6) {
                    // A divider is added before every drawn entry except the first one drawn.
                    if (favLayout.getChildCount() > 0) {
                        // 加分割线
                        TextView c = new TextView(context);
                        // Unlike the divider in createFav, this one has no top margin.
                        LinearLayout.LayoutParams lp_memo = new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT, 1);

                        c.setLayoutParams(lp_memo);
                        c.setBackgroundColor(context.getResources().getColor(
                                R.color.colorDLine1));
                        favLayout.addView(c);
                    }
                    // 每一项 左右线性布局
                    LinearLayout hl = new LinearLayout(context);
                    hl.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams lp_hl = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    favLayout.setGravity(Gravity.CENTER_VERTICAL);
                    // With 10dp top and bottom margins, consecutive rows sit 20dp apart plus the
                    // 1px divider between them.
                    lp_hl.setMargins(DisplayUtil.dpToPxInt(context, 16),
                            DisplayUtil.dpToPxInt(context, 10),
                            DisplayUtil.dpToPxInt(context, 16),
                            DisplayUtil.dpToPxInt(context, 10));
                    hl.setLayoutParams(lp_hl);
                    favLayout.addView(hl);

                    TextView tv0 = new TextView(context);
                    LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    tv0.setLayoutParams(lp0);
                    tv0.setText(getFavourableType(f.getType_id()).getText());
                    tv0.setBackgroundResource(getFavourableType(f.getType_id())
                            .getBackground());
                    tv0.setPadding(DisplayUtil.dpToPxInt(context, 4),
                            DisplayUtil.dpToPxInt(context, 2),
                            DisplayUtil.dpToPxInt(context, 4),
                            DisplayUtil.dpToPxInt(context, 2));
                    tv0.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    // The label uses 13sp here, against 12sp in the other two layouts.
                    tv0.setTextSize(13f);
                    hl.addView(tv0);

                    TextView tv1 = new TextView(context);
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    lp1.leftMargin = DisplayUtil.dpToPxInt(context, 10);
                    lp1.rightMargin = DisplayUtil.dpToPxInt(context, 16);
                    tv1.setLayoutParams(lp1);
                    tv1.setTextSize(14f);
                    // The explanation color is the literal #565656, as in createFav, rather than a
                    // color resource.
                    tv1.setTextColor(Color.parseColor("#565656"));
                    tv1.setSingleLine(true);
                    tv1.setText(f.getFavour_explain());
                    hl.addView(tv1);
                }
            }
        }
    }

}
