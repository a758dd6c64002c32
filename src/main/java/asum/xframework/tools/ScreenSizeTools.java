/*
 * Reports screen size in pixels from the display metrics. The height variant subtracts the status
 * bar, so it measures only the area below it.
 */
package asum.xframework.tools;

import android.content.Context;

import asum.xframework.xlayoutparam.utils.DensityUtils;
import asum.xframework.xlayoutparam.utils.StateHeight;

/**
 * 屏幕尺寸工具(单位 px)
 */
public class ScreenSizeTools {

    /**
     * 屏幕宽度
     */
    public static int getW(Context context) {
        return DensityUtils.getScreenPx(context).x;
    }

    /**
     * 屏幕高度减去状态栏高度，即状态栏以下的可用高度
     */
    public static int getH(Context context) {
        // With a 1920 px screen and a 72 px status bar this gives 1848. A missing status bar
        // resource subtracts 0.
        return DensityUtils.getScreenPx(context).y - StateHeight.getStatusHeight(context);
    }
}
