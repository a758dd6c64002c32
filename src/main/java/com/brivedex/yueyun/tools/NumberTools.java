/*
 * Parses numeric strings and returns 0 instead of throwing when parsing fails.
 */
package com.brivedex.yueyun.tools;

import java.math.BigDecimal;

/**
* 数字工具
*/
public class NumberTools {
    /**
     * 获取double
     *
     * @param num 原数字
     * @param fnm 保留小数点位数
     * @return
     */
    public static double toDouble(String num, int fnm) {
        try {
            // The value is rounded half up: "2.345" with fnm 2 gives 2.35, and "2.344" gives 2.34.
            return new BigDecimal(num).setScale(fnm, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            XLog.e("强转数字失败");
            // A failed parse, including null input, gives 0, which callers cannot tell apart from
            // a real zero.
            return 0;
        }
    }


    /**
     * 强转int
     * @param num 原数字
     * @return
     */
    public static int toInt(String num){
        try {
            // Only whole-number text parses. "3.5", "" or null are caught and give 0.
            return Integer.parseInt(num);
        } catch (Exception e) {
            e.printStackTrace();
            XLog.e("强转数字失败");
            return 0;
        }
    }
}
