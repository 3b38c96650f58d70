/*
 * Opens PublicCurOneActivity for one managed course. It collapses the adapter's expanded row, then
 * starts the activity for a result with request code 1. The INTENT_CUR_ONE_ID extra carries a
 * CurOneResp built from the course id and the value 1.
 */
package com.alvovik.zforgan.adapter;

import android.content.Intent;
import android.view.View;

import com.alvovik.zforgan.business.response.CurOneResp;
import com.alvovik.zforgan.business.response.CurriculumManagerResp;
import com.alvovik.zforgan.ui.home.PublicCurOneActivity;

class PublicCurOneClickListener implements View.OnClickListener{
	final CurriculumManagerAdapter owner;
	final CurriculumManagerResp curriculum;
	
	PublicCurOneClickListener(CurriculumManagerAdapter owner, CurriculumManagerResp curriculum) {
		this.owner=owner;
		this.curriculum=curriculum;
	}

	@Override
	public void onClick(View v) {
		owner.clickedPosition = -1;
		Intent intent = new Intent(owner.activity, PublicCurOneActivity.class);
		// The CurOneResp object itself is put into the extra, so it must be Serializable or
		// Parcelable for putExtra to accept it.
		intent.putExtra("INTENT_CUR_ONE_ID", new CurOneResp(curriculum.get_id(),1));
		owner.activity.startActivityForResult(intent, 1);
	}

}
