/*
 * Limits the course description box on PublicCurTwoActivity to its maxLength characters and keeps
 * the counter text in the form "n/600". onTextChanged saves the latest text in temp.
 * afterTextChanged, which Android calls after it for the same edit, compares that saved length
 * with the limit.
 */
package com.alvovik.zforgan.ui.home;

import android.text.Editable;
import android.text.TextWatcher;

class DescriptionTextWatcher implements TextWatcher {
	CharSequence temp;
	final PublicCurTwoActivity activity;

	DescriptionTextWatcher(PublicCurTwoActivity activity) {
		this.activity = activity;
		temp = null;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int len = s.length();
		if (len > 0) {
			if (temp.length() > activity.maxLength) {
				activity.contentEdit.removeTextChangedListener(activity.textWatcher);
				// The watcher is removed first so that the setText below does not re-enter this
				// method. For example, 650 characters with a limit of 600 deletes positions 600 to
				// 650, puts the caret at 600 and shows "600/600".
				Editable truncated = s.delete(activity.maxLength, len);
				activity.contentEdit.setText(truncated.toString());
				activity.contentEdit.setSelection(truncated.length());
				activity.countText.setText(truncated.length() + "/600");
				activity.contentEdit.addTextChangedListener(activity.textWatcher);
			} else {
				activity.countText.setText(s.length() + "/600");
			}
		} else {
			activity.countText.setText("0/600");
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		temp = s;
	}
}
