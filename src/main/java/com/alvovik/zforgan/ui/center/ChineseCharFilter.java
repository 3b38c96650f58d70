/*
 * Removes every character in the range U+4E00 to U+9FA5 from text typed or pasted into the
 * password fields, using the pattern held by ModificationPwdActivity. The position arguments are
 * only logged. The whole source is filtered and returned, so the returned text replaces the input
 * even when nothing was removed.
 */
package com.alvovik.zforgan.ui.center;

import android.text.InputFilter;
import android.text.Spanned;

import com.alvovik.zforgan.util.LogUtil;

class ChineseCharFilter implements InputFilter {
    final ModificationPwdActivity activity;

    ChineseCharFilter(ModificationPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        LogUtil.D(new StringBuilder().append("start:").append(start).toString());
        LogUtil.D(new StringBuilder().append("end:").append(end).toString());
        LogUtil.D(new StringBuilder().append("dstart:").append(dstart).toString());
        LogUtil.D(new StringBuilder().append("dend:").append(dend).toString());
        return source.toString().replaceAll(activity.chineseCharPattern, "");
    }
}
