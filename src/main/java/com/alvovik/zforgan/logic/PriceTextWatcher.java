package com.alvovik.zforgan.logic;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 数字限制: keeps a typed amount in number form: ".5" becomes "0.5", a leading zero before another
 * digit is dropped ("05" becomes "5") and at most 2 decimals stay. It works only on the Editable
 * it is given, so one instance can serve several fields.
 */
public class PriceTextWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		if (text.startsWith(".")) {
			s.insert(0, "0");
			return;
		}
		if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
			s.delete(0, 1);
			return;
		}
		int dot = text.indexOf('.');
		if (dot >= 0 && text.length() - dot - 1 > 2) {
			s.delete(dot + 3, text.length());
		}
	}
}
