/*
 * Static helpers that each return a new SpannableString with one span applied, plus a masking
 * helper for displaying ID numbers.
 */
package com.brivedex.yueyun.tools;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class TextTools {
    public static SpannableString changeTextSize(String text, int start, int end, float textSize) {
        SpannableString spannableString = new SpannableString(text);
        // The size is cast to int, which drops any fraction, and AbsoluteSizeSpan reads it as
        // pixels. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spannableString.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString changeTextColor(String text, int start, int end, int color) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    public static String hideIdCardText(String idCode) {

        if (idCode != null && idCode.length() > 7) {
            StringBuilder idNum = new StringBuilder(idCode);
            // The middle is replaced by exactly seven asterisks whatever its length, so an
            // 18-character value becomes 3 + 7 + 3 = 13 characters. Null values and values of 7 or
            // fewer characters come back unchanged.
            idNum.replace(3, idCode.length() - 3, "*******");
            idCode = idNum.toString();
        }
        return idCode;
    }
}
