/*
 * Returns the system display width in pixels, read from system resources so that no Context is
 * needed.
 */
package com.brivedex.yueyun.statusBar;

import android.content.res.Resources;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {
    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
