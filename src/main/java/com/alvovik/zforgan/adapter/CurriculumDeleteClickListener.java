/*
 * Click handler for a managed course's delete action. It shows the adapter's shared delete dialog,
 * then gives that dialog a DeleteConfirmListener that wraps this listener and therefore the
 * clicked course.
 */
package com.alvovik.zforgan.adapter;

import android.view.View;

import com.alvovik.zforgan.business.response.CurriculumManagerResp;

class CurriculumDeleteClickListener implements View.OnClickListener{
	final CurriculumManagerAdapter owner;
	final CurriculumManagerResp curriculum;
	
	CurriculumDeleteClickListener(CurriculumManagerAdapter owner, CurriculumManagerResp curriculum) {
		this.owner=owner;
		this.curriculum=curriculum;
	}

	@Override
	public void onClick(View v) {
		// showDeleteDialog creates the dialog on first use, so it has to run before deleteDialog
		// is used on the next line.
		owner.showDeleteDialog();
		owner.deleteDialog.setOnCurriculumDeleteListener(new DeleteConfirmListener(this));
	}

}
