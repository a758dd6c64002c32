/*
 * Builds a styled CharSequence segment by segment. The Builder holds one pending segment with its
 * colour, size ratio and bold settings. append and create flush that segment into a shared
 * SpannableStringBuilder, adding a span only for each style that was set. The styles are then
 * reset for the next segment.
 */
package com.brivedex.yueyun.tools.spann;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * 富文本构建工具
 * getBuilder 开始第一段文字，append 接着加一段；setForegroundColor / setProportion / setBold
 * 只作用于最近加入的那一段，create 得到拼好的 SpannableStringBuilder。
 * 例：getBuilder("￥").append("58").setProportion(1.4f).create() 只把 "58" 放大到 1.4 倍。
 */
public class SpannableStringUtils {

    /**
     * Callers start with getBuilder; the protected constructor gives no public way to create this
     * class.
     */
    protected SpannableStringUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {

        /**
         * Grows across flushes and is itself what create returns, so using the Builder after
         * create keeps changing the returned object.
         */
        private final SpannableStringBuilder result = new SpannableStringBuilder();

        // 当前段（还未写入 result）的文字和样式
        private CharSequence text;
        private int foregroundColor;
        /**
         * Separate flag, because any int, 0 included, is a valid colour.
         */
        private boolean hasForegroundColor;
        private float proportion = 1f;
        private boolean bold;

        private Builder(CharSequence text) {
            this.text = text;
        }

        /** 当前段的文字颜色 */
        public Builder setForegroundColor(int color) {
            this.foregroundColor = color;
            this.hasForegroundColor = true;
            return this;
        }

        /** 当前段的字号倍数，相对于 TextView 的字号 */
        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        /** 当前段加粗 */
        public Builder setBold() {
            this.bold = true;
            return this;
        }

        /** 结束当前段，开始新的一段 */
        public Builder append(CharSequence text) {
            flush();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            flush();
            return result;
        }

        /** 把当前段连同样式写入 result，并清空样式 */
        private void flush() {
            // Returns before the reset below, so styles set while no text is pending carry over to
            // the next segment.
            if (text == null) return;
            int start = result.length();
            result.append(text);
            int end = result.length();
            // Empty text gets no spans, since a zero-length range would style nothing.
            if (end > start) {
                if (hasForegroundColor) {
                    // EXCLUSIVE_EXCLUSIVE keeps text appended later at the end from taking on this
                    // span.
                    result.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (proportion != 1f) {
                    result.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (bold) {
                    result.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            text = null;
            hasForegroundColor = false;
            proportion = 1f;
            bold = false;
        }
    }
}
