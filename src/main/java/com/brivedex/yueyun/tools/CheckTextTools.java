/*
 * Returns true only for non-empty text made entirely of ASCII letters and digits: "abc123" passes,
 * while "abc_1" and "" fail.
 */
package com.brivedex.yueyun.tools;

/**
 * 文字检查类
 */
public class CheckTextTools {

    public static boolean checkNumOrWord(String pwdStr) {
        if (pwdStr == null || pwdStr.length() == 0) {
            return false;
        }

        String regex = "^[a-z0-9A-Z]+$";
        return pwdStr.matches(regex);
    }

}
