/*
 * Converts Chinese text to pinyin with pinyin4j, either as full lowercase syllables without tones
 * or as first letters. Each method reads the input one char at a time and takes the first reading
 * the library returns, so a character with several readings always gets its first one. Null or
 * empty input gives an empty string in all three methods.
 */
package com.brivedex.yueyun.tools;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinTools {
    /**
     * 中文转拼音(只转换中文，其他的保持原样)
     */

    public static String getPingYin(String str) {

        if (str == null || str.length() == 0) return "";

        char[] chars = str.toCharArray();
        String[] pinyins = new String[chars.length];
        // The output is lowercase, has no tone marks and uses 'v' for ü, so 绿 comes out as lv.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        String result = "";
        int length = chars.length;
        try {
            for (int i = 0; i < length; i++) {
                // 判断是否为汉字字符
                if (java.lang.Character.toString(chars[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
                    result += pinyins[0];
                } else
                    result += java.lang.Character.toString(chars[i]);
            }
            return result;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 汉字转换为汉语拼音首字母，英文字符不变
     *
     * @param chines 汉字
     * @return 拼音
     */
    public static String getPinYinHeadChar(String chines) {
        if (chines == null || chines.length() == 0) return "";

        String pinyinName = "";
        for (int i = 0; i < chines.length(); i++) {
            char nameChar = chines.charAt(i);
            // This overload keeps the tone digit, but only the first letter of the first reading
            // is used, so 北 (bei3) adds 'b'. A char with no reading returns null and is copied
            // unchanged.
            String[] array = PinyinHelper.toHanyuPinyinStringArray(nameChar);
            if (array != null) {
                pinyinName += array[0].charAt(0);
            } else {
                pinyinName += nameChar;
            }
        }
        return pinyinName;
    }

    /**
     * 汉字第一个字转换成拼音首字母
     *
     * @param chines 汉字
     * @return 拼音
     */
    public static String getPinYinHeadCharOne(String chines) {
        if (chines == null || chines.length() == 0) return "";

        String pinyinName = "";
        char nameChar = chines.charAt(0);
        // Only charAt(0) is examined, and a non-Chinese first char gives an empty string rather
        // than the char itself.
        String[] array = PinyinHelper.toHanyuPinyinStringArray(nameChar);
        if (array != null) {
            pinyinName += array[0].charAt(0);
        }
        return pinyinName;
    }
}
