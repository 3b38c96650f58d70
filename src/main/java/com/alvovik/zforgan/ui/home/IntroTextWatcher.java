/*
 * Limits the intro box of IntroEditActivity to that activity's maxLength characters and keeps the
 * counter text as "n/400". The text saved in temp by onTextChanged is checked in afterTextChanged,
 * which runs after it for the same edit.
 */
package com.alvovik.zforgan.ui.home;

import android.text.Editable;
import android.text.TextWatcher;

class IntroTextWatcher implements TextWatcher {
	CharSequence temp;
	final IntroEditActivity activity;

	IntroTextWatcher(IntroEditActivity activity) {
		this.activity = activity;
		temp = null;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int len = s.length();
		if (len > 0) {
			if (this.temp.length() > activity.maxLength) {
				activity.introEdit.removeTextChangedListener(activity.textWatcher);
				// The watcher is detached around setText so that the replacement text does not
				// fire this method again. The caret then moves to the end, and the counter shows
				// the truncated length.
				Editable truncated = s.delete(activity.maxLength, len);
				activity.introEdit.setText(truncated.toString());
				activity.introEdit.setSelection(truncated.length());
				activity.countText.setText(truncated.length() + "/400");
				activity.introEdit.addTextChangedListener(activity.textWatcher);
			} else {
				activity.countText.setText(s.length() + "/400");
			}
		} else {
			activity.countText.setText("0/400");
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.temp = s;
	}
}
