/*
 * Connects the refreshable list's pull-to-refresh and load-more gestures to
 * CurriculumManagerActivity.loadCurriculum.
 */
package com.alvovik.zforgan.ui.home;

import com.alvovik.zforgan.widget.refreshview.XListViewListener;

class CurriculumRefreshListener implements XListViewListener {
    final CurriculumManagerActivity activity;

    CurriculumRefreshListener(CurriculumManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh passes true and mode 1. Load-more below passes false and mode 2. The second
        // argument is false in both.
        activity.loadCurriculum(true, false, 1);
    }

    @Override
    public void onLoadMore() {
        activity.loadCurriculum(false, false, 2);
    }
}
