/*
 * Returns a random four-digit code from SecureRandom. nextInt(9999) yields 0 to 9998, and leading
 * zeros are added, so 7 becomes "0007".
 */
package com.brivedex.yueyun.tools;

import java.security.SecureRandom;
import java.util.Random;

public class AuthCodeTools {
    public static String getAuthCode() {
        Random random = new SecureRandom();
        int number = random.nextInt(9999);
        if (number < 10) {
            return "000"+number;
        }
        if (number < 100) {
            return "00"+number;
        }
        if (number < 1000) {
            return "0"+number;
        }
        return number + "";
    }
}
