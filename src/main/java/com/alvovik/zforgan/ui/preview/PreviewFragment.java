/*
 * Hosts the two preview pages in one container and switches between them with a segment control.
 * initData creates one instance of each child and shows the organization page first.
 * PreviewSegmentClickListener later replaces the container's content with one of these same
 * instances, so each child object keeps its fields across switches.
 */
package com.alvovik.zforgan.ui.preview;

import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.ui.BaseFragment;
import com.alvovik.zforgan.widget.SegmentView;

public class PreviewFragment extends BaseFragment implements View.OnClickListener{
	
	private SegmentView segmentView;
	private FrameLayout container;
	OrganizationPreviewFragment organizationFragment;
	CurriculumPreviewFragment curriculumFragment;
	
	@Override
	public int getContentView() {
		return R.layout.fragment_preview;
	}

	@Override
	public void initView(View containerView) {
		container = (FrameLayout)containerView.findViewById(R.id.container);
		segmentView = (SegmentView)containerView.findViewById(R.id.preview_top_tabs);
	}

	@Override
	public void initData() {
		organizationFragment = new OrganizationPreviewFragment();
		curriculumFragment = new CurriculumPreviewFragment();
		FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
		// replace leaves only one page in the container at a time.
		transaction.replace(R.id.container, organizationFragment);
		transaction.commit();
	}
	
	@Override
	public void initEvent() {
		segmentView.setOnSegmentViewClickListener(new PreviewSegmentClickListener(this));
	}

	@Override
	protected void handleMessage(Message msg) {
		
	}

	@Override
	public void onClick(View v) {
		
	}
}
