/*
 * Switches the preview container between the organization page (segment 0) and the curriculum list
 * (segment 1), reusing the instances PreviewFragment created. Any other position commits nothing.
 */
package com.alvovik.zforgan.ui.preview;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.util.LogUtil;
import com.alvovik.zforgan.widget.SegmentClickListener;

class PreviewSegmentClickListener implements SegmentClickListener {
	final PreviewFragment fragment;
	
	PreviewSegmentClickListener(PreviewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSegmentViewClick(View view, int position) {
		LogUtil.D("PreviewFragment_getActivity():"+fragment.getActivity());
		// Uses the child fragment manager, the same one PreviewFragment used to show the first
		// page.
		FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
		switch (position) {
		case 0:
			transaction.replace(R.id.container, fragment.organizationFragment);
			transaction.commit();
			break;
		case 1:
			transaction.replace(R.id.container, fragment.curriculumFragment);
			transaction.commit();
			break;
		default:
			break;
		}
	}
}
