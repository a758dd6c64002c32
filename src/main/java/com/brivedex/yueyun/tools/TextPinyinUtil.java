/*
 * A lazily created singleton that encodes text as GB2312 and folds the first one or two bytes into
 * a single int.
 */
package com.brivedex.yueyun.tools;

import java.nio.charset.Charset;

/**
 * 汉字的 GB2312 内码。GB2312 一级汉字按拼音排列，内码大小即拼音先后
 */
public class TextPinyinUtil {
    private static TextPinyinUtil instance;
    private final Charset gb2312 = Charset.forName("GB2312");

    private TextPinyinUtil() {
    }

    public static synchronized TextPinyinUtil getInstance() {
        if (instance == null) {
            instance = new TextPinyinUtil();
        }
        return instance;
    }

    /**
     * 单个字符的 GB2312 内码：ASCII 字符为其码值，汉字为 高字节*256+低字节-65536（负数）；
     * 空串或无法编码时返回 0
     */
    public int getChsAscii(String chs) {
        if (chs == null || chs.length() == 0) {
            return 0;
        }
        // Text that GB2312 cannot represent gives 0 instead of being encoded with replacement
        // bytes.
        if (!gb2312.newEncoder().canEncode(chs)) {
            return 0;
        }
        byte[] bytes = chs.getBytes(gb2312);
        if (bytes.length == 1) {
            return bytes[0];
        }
        if (bytes.length >= 2) {
            // Bytes are signed, so adding 256 maps a negative byte into 128 to 255. For example,
            // bytes 0xB0 and 0xA1 give 176 and 161, and 256*176+161-65536 = -20319. Only the first
            // two bytes are read.
            int high = 256 + bytes[0];
            int low = 256 + bytes[1];
            return 256 * high + low - 256 * 256;
        }
        return 0;
    }
}
