/*
 * Builds styled text for a TextView by adding spans to a SpannableString copy of its text. Each
 * styling call records its end index so andChangeTextColor can continue right after the previous
 * span. Nothing reaches the view until show sets the styled copy back.
 */
package com.teldedor.library.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

public class TextUtils {
    private SpannableString spannableString;
    private TextView textView;
    /**
     * Starts at 0, so andChangeTextColor before any other call colors from the start.
     */
    private int lastEndIndex;//上一次的结尾角标

    public TextUtils(TextView tv, String str) {
        this.textView = tv;
        this.spannableString = new SpannableString(str);
        this.lastEndIndex = 0;
    }

    public static TextUtils with(TextView tv) {
        // Copies the current text; later edits to the view are not picked up, and show replaces
        // them.
        return new TextUtils(tv, tv.getText().toString());
    }

    public TextUtils changeTextSize(int startIndex, int endIndex, float textSize) {
        // AbsoluteSizeSpan(int) takes pixels, and the float is truncated: 14.7 becomes 14.
        spannableString.setSpan(new AbsoluteSizeSpan((int) textSize), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lastEndIndex = endIndex;
        return this;
    }

    public TextUtils changeTextColor(int startIndex, int endIndex, int textColor) {
        spannableString.setSpan(new ForegroundColorSpan(textColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lastEndIndex = endIndex;
        return this;
    }

    public TextUtils andChangeTextColor(int length, int textColor) {
        // Example: changeTextColor(0, 3, red) then andChangeTextColor(2, blue) colors indexes 3 to
        // 5 blue and moves the mark to 5. Indexes past the text make setSpan throw.
        spannableString.setSpan(new ForegroundColorSpan(textColor), lastEndIndex, lastEndIndex + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lastEndIndex = lastEndIndex + length;
        return this;
    }

    public TextUtils changeTextStyle(int startIndex, int endIndex, int style) {
        spannableString.setSpan(new StyleSpan(style), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lastEndIndex = endIndex;
        return this;
    }

    public TextUtils addImageSpan() {
        return this;

    }

    public TextUtils addDeteleLine(int startIndex, int endIndex) {
        spannableString.setSpan(new StrikethroughSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lastEndIndex = endIndex;
        return this;
    }

    public TextUtils addUnderLine(int startIndex, int endIndex) {
        spannableString.setSpan(new UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lastEndIndex = endIndex;
        return this;
    }

    public void show() {
        textView.setText(spannableString);
    }

}
