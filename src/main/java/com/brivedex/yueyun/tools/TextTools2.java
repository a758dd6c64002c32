/*
 * Fluent builder that stacks spans on one SpannableString and finally puts it on a TextView. Each
 * styling method applies a span over the given range, records where that range ends, and returns
 * this so calls can chain. andChangeTextColorLength colors the run that starts where the previous
 * call ended. The view receives the text only when show is called.
 */
package com.brivedex.yueyun.tools;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

public class TextTools2 {
    private TextView textView;
    private SpannableString spannableString;
    /**
     * End offset of the most recent span. It starts at 0 and serves as the start position for
     * andChangeTextColorLength.
     */
    private int lastEndIndex;

    public TextTools2(TextView textView, String text) {
        this.textView = textView;
        spannableString = new SpannableString(text);
        lastEndIndex = 0;
    }

    public TextTools2 changeTextSize(int start, int end, float textSize) {
        spannableString.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lastEndIndex = end;
        return this;
    }

    public TextTools2 changeTextColor(int start, int end, int color) {
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lastEndIndex = end;
        return this;
    }

    public TextTools2 andChangeTextColorLength(int length, int color) {
        // For example, changeTextColor(0, 4, red) followed by andChangeTextColorLength(3, blue)
        // colors offsets 4 to 7 blue and leaves lastEndIndex at 7.
        spannableString.setSpan(new ForegroundColorSpan(color), lastEndIndex, lastEndIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lastEndIndex += length;
        return this;
    }

    public TextTools2 changeTextStyle(int start, int end, int style) {
        spannableString.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lastEndIndex = end;
        return this;
    }

    public TextTools2 addDeteleLine(int start, int end) {
        spannableString.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lastEndIndex = end;
        return this;
    }

    public TextTools2 addUnderLine(int start, int end) {
        spannableString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lastEndIndex = end;
        return this;
    }

    public TextTools2 addImageSpan() {
        return this;
    }

    public void show() {
        // Call this after all styling calls, because this is the only place the view gets the
        // text.
        textView.setText(spannableString);
    }
}
