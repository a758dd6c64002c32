package com.teldedor.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Checks a mainland resident identity card number: 18 characters (17 digits, a real birth date at
 * positions 7-14, and the ISO 7064 MOD 11-2 check character, digit or X), or the old 15 digits
 * (birth date yyMMdd at positions 7-12).
 */
public class IdCardCheckUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean check(String cardId) {
        if (cardId == null) {
            return false;
        }
        String id = cardId.trim().toUpperCase();
        if (id.matches("\\d{15}")) {
            return isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[\\dX]") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == id.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            return format.parse(yyyyMMdd).getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
