/*
 * Wraps android.util.Base64. encode produces a single line with no breaks; decode accepts line
 * breaks and throws IllegalArgumentException on malformed input.
 */
package com.brivedex.yueyun.tools;

/**
 * 标准 Base64（带填充、不换行）
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * 解码，允许包含换行
     */
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
