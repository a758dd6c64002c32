/*
 * Helpers that constrain an EditText: a length cap, and a cleaner that rewrites the current text
 * into money form.
 */
package com.brivedex.yueyun.tools.edittext;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * 输入框辅助
 */
public class EditTextTools {

    /**
     * 限制最多输入 max 个字符
     */
    public static void maxInput(EditText editText, int max) {
        // setFilters replaces any filters already on the field instead of adding to them.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    /**
     * 把输入整理成金额格式：只保留数字和一个小数点，小数最多两位，
     * 以“.”开头补成“0.”，去掉整数部分多余的前导 0。内容有变化时才重设文字，光标放到末尾
     */
    public static void rectifyMoney(EditText editText) {
        String text = editText.getText().toString();
        StringBuilder builder = new StringBuilder();
        boolean hasDot = false;
        int decimals = 0;
        // Example: ".5.678" becomes "0.56". The leading dot gets a 0, the second dot is dropped,
        // and digits beyond two decimals are skipped. Characters other than digits and dots are
        // discarded.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.') {
                if (hasDot) {
                    continue;
                }
                hasDot = true;
                if (builder.length() == 0) {
                    builder.append('0');
                }
                builder.append(c);
            } else if (c >= '0' && c <= '9') {
                if (hasDot) {
                    if (decimals >= 2) {
                        continue;
                    }
                    decimals++;
                } else if (builder.length() == 1 && builder.charAt(0) == '0') {
                    // “05” 变为 “5”
                    builder.setLength(0);
                }
                builder.append(c);
            }
        }
        String rectified = builder.toString();
        // Leaving unchanged text alone keeps the cursor where the user put it.
        if (!rectified.equals(text)) {
            editText.setText(rectified);
            editText.setSelection(rectified.length());
        }
    }
}
