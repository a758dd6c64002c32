/*
 * Encodes bytes with the standard Base64 alphabet, six bits per character and no '=' padding. It
 * then escapes three characters: 'i' becomes "ia", '+' becomes "ib" and '/' becomes "ic", so the
 * output never contains '+' or '/'.
 */
package com.brivedex.yueyun.tools;

public class BaseToCode {
    private static  char[] encodes  = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encodeBase(final byte[] binaryData) {
        StringBuffer sbBuffer = new StringBuffer(binaryData.length*2);
        int i = 0;
        int nextBits  = 0;
        for (int j=0; j<binaryData.length; j++) {
            i = (i<<8)|(binaryData[j]&0xff);
            nextBits += 8;
            // Emits one character for every full six bits. For the byte 0xFF, 255 >> 2 = 63 gives
            // '/', which is written as "ic", and two bits (value 3) remain.
            while (nextBits > 5) {
                char temp = encodes[i >> (nextBits -= 6)];
                // 处理特殊字符
                if (temp == 'i') {
                    sbBuffer.append("ia");
                } else if (temp == '+') {
                    sbBuffer.append("ib");
                } else if (temp == '/') {
                    sbBuffer.append("ic");
                } else {
                    sbBuffer.append(temp);
                }
                i &= ((1 << nextBits) - 1); // clear upper bits
            }
        }
        // Leftover bits are shifted left to fill six. Continuing the 0xFF example, 3 << 4 = 48
        // gives 'w', so the output is "icw".
        if (nextBits > 0) {
            char temp = encodes[i << (6 - nextBits)];
            //处理特殊字符
            if (temp == 'i') {
                sbBuffer.append("ia");
            } else if (temp == '+') {
                sbBuffer.append("ib");
            } else if (temp == '/') {
                sbBuffer.append("ic");
            } else {
                sbBuffer.append(temp);
            }
        }
        return sbBuffer.toString();
    }
}
