/*
 * Passes pull-to-refresh and load-more gestures to CurriculumPreviewFragment.loadCurriculum.
 * Refresh uses what code 1 and load-more uses code 2, so handleMessage can tell a list replacement
 * from an append.
 */
package com.alvovik.zforgan.ui.preview;

import com.alvovik.zforgan.widget.refreshview.XListViewListener;

class CurriculumListListener implements XListViewListener {
	final CurriculumPreviewFragment fragment;
	
	CurriculumListListener(CurriculumPreviewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		fragment.loadCurriculum(true, false, 1);
	}

	@Override
	public void onLoadMore() {
		fragment.loadCurriculum(false, false, 2);
	}
}
