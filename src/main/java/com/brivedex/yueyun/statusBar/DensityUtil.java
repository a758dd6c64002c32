package com.brivedex.yueyun.statusBar;

import android.content.res.Resources;

/**
 * dp 转 px，按系统屏幕密度计算（不需要 Context）
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 is 27.5, which becomes 28.
        return (int) (dp * density + 0.5f);
    }
}
