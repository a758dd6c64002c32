/*
 * Reports whether a string is null or has zero length.
 */
package asum.xframework.xtimepicker.utils;

public class TextUtil {

    /**
     * null或空字符串
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
