/*
 * Reports the screen size in pixels. getH subtracts the status bar height, so a 1920-pixel-tall
 * screen with a 72-pixel bar gives 1848.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;

import asum.xframework.xlayoutparam.utils.DensityUtils;
import asum.xframework.xlayoutparam.utils.StateHeight;

public class ScreenSizeTools {

    public static int getW(Context context) {
        return DensityUtils.getScreenPx(context).x;
    }

    public static int getH(Context context) {
        return DensityUtils.getScreenPx(context).y - StateHeight.getStatusHeight(context);
    }
}
