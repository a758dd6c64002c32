/*
 * Builds a random string of the requested length from uppercase letters and digits.
 */
package com.brivedex.yueyun.tools;

import java.util.Random;

public class PushIdTools {
    /**
     * 生成由大写字母和数字随机组成的指定长度字符串
     */
    public static String create(int length) {
        String key = "";
       // Indexes 0 to 25 hold A to Z, so nextInt(26) can pick any letter.
       String []pushTable=new String[26];
        pushTable[0]= "A";
        pushTable[1]= "B";
        pushTable[2]= "C";
        pushTable[3]= "D";
        pushTable[4]= "E";
        pushTable[5]= "F";
        pushTable[6]= "G";
        pushTable[7]= "H";
        pushTable[8]= "I";
        pushTable[9]= "J";
        pushTable[10]= "K";
        pushTable[11]= "L";
        pushTable[12]= "M";
        pushTable[13]= "N";
        pushTable[14]= "O";
        pushTable[15]= "P";
        pushTable[16]= "Q";
        pushTable[17]= "R";
        pushTable[18]= "S";
        pushTable[19]= "T";
        pushTable[20]= "U";
        pushTable[21]= "V";
        pushTable[22]= "W";
        pushTable[23]= "X";
        pushTable[24]= "Y";
        pushTable[25]= "Z";

        for (int i = 0; i < length; i++) {
            Random rd = new Random();
            // nextInt(10) < 5 gives even odds between a letter and a digit, so each letter has a
            // 1/52 chance and each digit a 1/20 chance. A length of 0 or less returns an empty
            // string.
            if (rd.nextInt(10) < 5) {
                key = key + pushTable[rd.nextInt(26)];
            } else {
                key = key + rd.nextInt(10);
            }

        }

        return key;
    }
}
