/*
 * Adds pull-to-refresh and load-more to a ListView by resizing two views it owns: a header
 * TextView whose layout height is the visible pull down, and a footer TextView whose extra bottom
 * padding is the pull up. onTouchEvent turns each finger move into a pull on one of them. On
 * release it starts a refresh or a load-more through the listener, and aotuRefreshComplete ends
 * both. The refreshing and loading flags are shared by the touch code, the footer tap and the two
 * setters, and the setters pick their hint text from those flags. The footer only exists once
 * setAdapter has been called.
 */
package com.alvovik.zforgan.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.util.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A ListView with pull-to-refresh and load-more. Its own header is always the first header (so
 * the first row of data sits after it), and grows while the list at its top is pulled down;
 * released past 60dp it calls onRefresh. Its footer, added with the adapter and shown only while
 * load-more is enabled, calls onLoadMore when pulled up past 50dp or tapped. Neither header nor
 * footer delivers item clicks.
 */
public class XListView extends ListView implements View.OnClickListener {
    /**
     * Finger travel is divided by this, so the views move slower than the finger: a 90 px drag
     * moves the header or footer by 50 px.
     */
    private static final float PULL_RATIO = 1.8f;

    private final LinearLayout headerView;
    private final TextView headerContent;
    private final LinearLayout footerView;
    private final TextView footerContent;
    /**
     * Pixel height at which a released header starts a refresh; it is also the height the header
     * holds while the refresh runs.
     */
    private final int refreshHeight;
    /**
     * Footer pull, as extra bottom padding, at which a release starts a load-more and the hint
     * switches to ready.
     */
    private final int loadMoreDistance;
    private XListViewListener listener;
    private boolean footerAdded;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means no gesture is being tracked; it is set back to -1 on up or cancel.
     */
    private float lastY = -1;
    /**
     * Null until the first refresh ends; once set, setHeaderHeight adds it as a second hint line.
     */
    private String lastRefreshTime;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = DisplayUtil.dpToPxInt(context, 60);
        loadMoreDistance = DisplayUtil.dpToPxInt(context, 50);

        headerView = new LinearLayout(context);
        headerContent = new TextView(context);
        headerContent.setGravity(Gravity.CENTER);
        // Height 0 keeps the header hidden; these layout params' height is the pull state that the
        // touch code and setHeaderHeight read and write.
        headerView.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerView, null, false);

        footerView = new LinearLayout(context);
        footerContent = new TextView(context);
        footerContent.setGravity(Gravity.CENTER);
        int padding = DisplayUtil.dpToPxInt(context, 12);
        // Equal top and bottom padding is the base; the pull is measured as bottom minus top, so
        // it starts at 0.
        footerContent.setPadding(0, padding, 0, padding);
        footerContent.setText(R.string.xlistview_footer_hint_normal);
        // Hidden until setPullLoadEnable(true).
        footerContent.setVisibility(GONE);
        // A tap on the footer text goes through startLoadMore, under the same guard as a pull.
        footerContent.setOnClickListener(this);
        footerView.addView(footerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The flag stops a second setAdapter call from adding the footer again, and the footer is
        // added before super.setAdapter so that ListView wraps the adapter together with it.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Disabling drops a load-more in progress so that a later enable can start a new one; the
        // footer is hidden and its pull is cleared.
        if (!enable) {
            loading = false;
        }
        footerContent.setVisibility(enable ? VISIBLE : GONE);
        setFooterPull(0);
    }

    /** Ends a refresh and a load-more in progress. */
    public void aotuRefreshComplete() {
        // The time is stamped only if a refresh was running, so a call that only ends a load-more
        // keeps the old time.
        if (refreshing) {
            refreshing = false;
            lastRefreshTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        }
        // With refreshing already false, the collapsed header shows the normal hint. loading is
        // cleared before setFooterPull so that call replaces the loading text with the normal
        // hint.
        setHeaderHeight(0);
        loading = false;
        setFooterPull(0);
    }

    @Override
    public void onClick(View v) {
        // Only the footer text registers this listener.
        startLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            // A move can arrive without a down reaching this view; that first move then only seeds
            // lastY and pulls by 0.
            if (lastY == -1) {
                lastY = ev.getRawY();
            }
            // A downward drag gives a positive dy, scaled by PULL_RATIO; for example, a 36 px drag
            // down gives dy 20.
            float dy = (ev.getRawY() - lastY) / PULL_RATIO;
            lastY = ev.getRawY();
            int headerHeight = headerContent.getLayoutParams().height;
            // The header takes the move when no refresh runs, the header row (position 0) is on
            // screen, and the header is already open or the drag is downward. An upward drag
            // shrinks an open header, clamped at 0. setSelection(0) keeps the list at its top, and
            // break skips the footer check, although super.onTouchEvent still runs.
            if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || dy > 0)) {
                setHeaderHeight((int) (headerHeight + dy));
                setSelection(0);
                break;
            }
            // The current footer pull, which is the padding above its base.
            int footerPull = footerContent.getPaddingBottom() - footerContent.getPaddingTop();
            // getCount() includes the header and footer, so the last position is the footer row.
            // An upward drag (negative dy) adds to the pull: a pull of 0 with dy −50 becomes 50.
            if (pullLoadEnable && !loading && getLastVisiblePosition() == getCount() - 1 && (footerPull > 0 || dy < 0)) {
                setFooterPull((int) (footerPull - dy));
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            lastY = -1;
            // During a refresh the header stays at refreshHeight. Otherwise a header past the
            // threshold snaps to it and refreshes, and a shorter one collapses.
            if (!refreshing) {
                if (headerContent.getLayoutParams().height >= refreshHeight) {
                    startRefresh();
                } else {
                    setHeaderHeight(0);
                }
            }
            // The threshold is read before the pull is cleared below. After startLoadMore, loading
            // is true, so that reset keeps the loading text.
            if (pullLoadEnable && !loading && footerContent.getPaddingBottom() - footerContent.getPaddingTop() >= loadMoreDistance) {
                startLoadMore();
            }
            setFooterPull(0);
            break;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        // refreshing is set first so that setHeaderHeight shows the loading hint and later moves
        // leave the header alone.
        refreshing = true;
        setHeaderHeight(refreshHeight);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Blocks repeated taps or pulls while a load runs, and any load while load-more is off.
        if (!pullLoadEnable || loading) {
            return;
        }
        loading = true;
        footerContent.setText(R.string.xlistview_header_hint_loading);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    // 头部可见高度与提示文字：下拉中/松开刷新/正在刷新，附上次刷新时间
    private void setHeaderHeight(int height) {
        // Upward drags can produce negative heights, which become 0. A running refresh always
        // shows the loading hint; otherwise, at density 2 (refreshHeight 120 px), a 130 px header
        // shows the ready hint and a 100 px one the normal hint.
        height = Math.max(0, height);
        String hint = getContext().getString(refreshing ? R.string.xlistview_header_hint_loading
                : height >= refreshHeight ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
        if (lastRefreshTime != null) {
            hint = hint + "\n" + getContext().getString(R.string.xlistview_header_last_time) + lastRefreshTime;
        }
        headerContent.setText(hint);
        headerContent.getLayoutParams().height = height;
        // The params are changed in place, so a layout must be requested for the new height to
        // show.
        headerContent.requestLayout();
    }

    // 上拉距离体现为底部内边距的增量
    private void setFooterPull(int pull) {
        // The bottom padding is set to top plus pull, so the difference read by the touch code
        // equals the pull. While loading, the text is left as the loading hint.
        pull = Math.max(0, pull);
        int padding = footerContent.getPaddingTop();
        footerContent.setPadding(0, padding, 0, padding + pull);
        if (!loading) {
            footerContent.setText(pull >= loadMoreDistance ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
        }
    }
}
