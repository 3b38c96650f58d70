package com.alvovik.zforgan.ui.preview;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.util.LogUtil;
import com.alvovik.zforgan.widget.SegmentClickListener;

class PreviewSegmentClickListener implements SegmentClickListener {
	final PreviewFragment activity;
	
	PreviewSegmentClickListener(PreviewFragment activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSegmentViewClick(View view, int position) {
		LogUtil.D("PreviewFragment_getActivity():"+activity.getActivity());
		FragmentTransaction transaction = activity.getChildFragmentManager().beginTransaction();
		switch (position) {
		case 0:
			transaction.replace(R.id.container, activity.organizationFragment);
			transaction.commit();
			break;
		case 1:
			transaction.replace(R.id.container, activity.curriculumFragment);
			transaction.commit();
			break;
		default:
			break;
		}
	}
}
