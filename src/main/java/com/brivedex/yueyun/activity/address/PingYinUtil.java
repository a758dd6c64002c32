/*
 * Converts Chinese text to Hanyu Pinyin through pinyin4j, in two forms: a full lowercase spelling
 * without tones, and a string of uppercase initials. Both walk the input one char at a time. Each
 * Han character is replaced by the first reading pinyin4j returns, and other chars are copied
 * through unchanged. The two static methods share no state.
 */
package com.brivedex.yueyun.activity.address;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PingYinUtil {


    /**
     * 将汉字转换为全拼
     *
     * @param src 原字符串
     * @return String
     */

    public static String getPingYin(String src) {
        String pingyin = "";
        // Output is lowercase, has no tone marks and writes ü as v, so a reading such as lü comes
        // out as lv.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);//拼音输出为小写
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);//设置拼音为不带音标
        format.setVCharType(HanyuPinyinVCharType.WITH_V);


        // Only the first char decides whether anything is converted, and it is taken before
        // trimming. A string that starts with a digit, space or symbol yields an empty result even
        // if Han characters follow.
        String s1 = src.substring(0, 1);//获取原字符串的第一个字：
        String patten1 = "^[\u4e00-\u9fa5A-Za-z_]+$";//"^"和"$"表示开头和结尾,"+"表示多个,"A-Za-z"表示A到Z，a到z
        Pattern pattern = Pattern.compile(patten1);//该表达式匹配汉字、字母或下划线
        Matcher matcher = pattern.matcher(s1);//如果s1符合pattern的话返回true，否则false
        if (matcher.find()) {
            char[] chars = src.trim().toCharArray();

            try {
                for (int i = 0; i < chars.length; i++) {
                    // For a character with several readings only the first one is kept. For
                    // example, 北京a becomes beijinga.
                    if (Character.toString(chars[i]).matches("[\\u4E00-\\u9FA5]+")) {
                        String[] hanyuPinyinStringArray = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
                        pingyin += hanyuPinyinStringArray[0];
                    } else {
                        pingyin += Character.toString(chars[i]);
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                // On a format error the pinyin built so far is returned.
                badHanyuPinyinOutputFormatCombination.printStackTrace();
                return pingyin;
            }
            return pingyin;
        } else {
            return "";
        }
    }


    /**
     * 获取汉字串拼音首字母，英文字符不变
     *
     * @param chinese 汉字串
     * @return 汉语拼音首字母
     */

    public static String converterToFirstSpell(String chinese) {

        char c[] = chinese.toCharArray();

        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();

        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);

        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        String pinyinName = "";

        for (int i = 0; i < c.length; i++) {

            // Any char above 128 is sent to pinyin4j. If the result is null (not a Han character),
            // the char itself is appended, so 北京abc becomes BJabc. If the format exception is
            // thrown, that char is dropped from the result.
            if (c[i] > 128) {

                try {

                    String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(c[i], defaultFormat);
                    pinyinName += pinyinArray != null ? pinyinArray[0].charAt(0) : c[i];

                } catch (BadHanyuPinyinOutputFormatCombination e) {

                    e.printStackTrace();

                }

            } else {

                pinyinName += c[i];

            }

        }

        return pinyinName;

    }
}
