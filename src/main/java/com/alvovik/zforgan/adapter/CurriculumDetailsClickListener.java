/*
 * Opens the course details screen for one managed course. It collapses the adapter's expanded row
 * by setting clickedPosition back to -1, then starts CurriculumDetailsActivity for a result with
 * request code 1. The course id goes in the INTENT_PREVIEW_CURRICULUM extra.
 */
package com.alvovik.zforgan.adapter;

import android.content.Intent;
import android.view.View;

import com.alvovik.zforgan.business.response.CurriculumManagerResp;
import com.alvovik.zforgan.ui.preview.CurriculumDetailsActivity;

class CurriculumDetailsClickListener implements View.OnClickListener{
	final CurriculumManagerAdapter owner;
	final CurriculumManagerResp curriculum;
	
	CurriculumDetailsClickListener(CurriculumManagerAdapter owner, CurriculumManagerResp curriculum) {
		this.owner=owner;
		this.curriculum=curriculum;
	}

	@Override
	public void onClick(View v) {
		// Nothing here redraws the list; the collapse shows on the next getView pass.
		owner.clickedPosition = -1;
		Intent intent = new Intent(owner.activity, CurriculumDetailsActivity.class);
		intent.putExtra("INTENT_PREVIEW_CURRICULUM", curriculum.get_id());
		owner.activity.startActivityForResult(intent, 1);
	}

}
