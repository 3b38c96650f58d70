/*
 * Measures and places its visible children in rows. Each child goes to the right of the previous
 * one, 5dp apart, and a child that would pass the content width starts a new row 5dp lower.
 * onMeasure and onLayout walk the children with the same wrapping rule, the first to size the view
 * and the second to place children within the final bounds, so the two must be changed together.
 */
package com.alvovik.zforgan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alvovik.zforgan.util.DisplayUtil;

/**
 * Lays its children (tag views) out left to right and wraps them onto new rows, 5dp apart.
 */
public class TagLayout extends ViewGroup {
    private final int spacing;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = DisplayUtil.dpToPxInt(context, 5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width there is no limit, so every child stays on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test lets a child wider than the limit go in alone on its row, instead of
            // an empty row being started before it.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            // x carries a trailing spacing, which is removed here. With a 200px limit, 10px
            // spacing and widths 80, 80 and 50, the first row ends with x = 180 and a used width
            // of 170, and the 50px child wraps because 180 + 50 > 200.
            usedWidth = Math.max(usedWidth, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The height is y, which holds every finished row plus its spacing, plus the last row's
        // height.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The row limit here is the content width from the final bounds passed to layout.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    /**
     * One specialty tag: its numeric id, whether it is checked, its title and its color.
     */
    public static class Tag {
        private int id;
        private boolean checked;
        private String title;
        private int colorlist;

        public Tag(int id, boolean checked, String title, int colorlist) {
            this.id = id;
            this.checked = checked;
            this.title = title;
            this.colorlist = colorlist;
        }

        public int getId() {
            return id;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getTitle() {
            return title;
        }

        public int getColorlist() {
            return colorlist;
        }
    }
}
