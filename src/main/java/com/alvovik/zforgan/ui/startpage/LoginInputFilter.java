/*
 * Password input filter for the login screen. It logs the edit positions, then returns the
 * inserted text with each character matching the activity's CJK ideograph pattern removed, so
 * "a中b" becomes "ab".
 */
package com.alvovik.zforgan.ui.startpage;

import android.text.InputFilter;
import android.text.Spanned;

import com.alvovik.zforgan.util.LogUtil;

class LoginInputFilter implements InputFilter {
	private final LoginActivity activity;

	LoginInputFilter(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		LogUtil.D("start:" + start);
		LogUtil.D("end:" + end);
		LogUtil.D("dstart:" + dstart);
		LogUtil.D("dend:" + dend);
		return source.toString().replaceAll(activity.chineseRegex,
				"");
	}
}
