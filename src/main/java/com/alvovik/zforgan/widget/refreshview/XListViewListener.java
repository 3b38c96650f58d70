package com.alvovik.zforgan.widget.refreshview;

/**
 * Callbacks of XListView: the header was pulled down and released (refresh), or the footer was
 * pulled up or tapped (load the next page). The caller ends both with aotuRefreshComplete().
 */
public interface XListViewListener {
    void onRefresh();

    void onLoadMore();
}
