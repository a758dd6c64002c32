/*
 * Answers ID card checks entirely by delegating to IdCardCheckUtils.check.
 */
package com.teldedor.library.utils;

public class CheckUtils {

    public static boolean isIdCard(String cardId) {
        return IdCardCheckUtils.check(cardId);
    }

}
