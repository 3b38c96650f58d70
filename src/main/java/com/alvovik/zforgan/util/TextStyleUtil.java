/*
 * Wraps a string in a SpannableString with a strikethrough span over one character range.
 */
package com.alvovik.zforgan.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

public class TextStyleUtil {

    /**
     * Strikes through text[start, end), e.g. an original price.
     */
    public static CharSequence setTextStrikethrough(String text, int start, int end) {
        SpannableString span = new SpannableString(text);
        // start and end are character indexes into text, so "¥99" with 0 and 3 strikes the whole
        // price.
        span.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
