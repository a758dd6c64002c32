/*
 * Caches the screen width in pixels in a lazily created single instance. The width is read once
 * from the first Context passed in and is returned unchanged afterwards.
 */
package asum.xframework.xtimepicker.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    private static ScreenUtil instance;

    private int screenWidth;

    private ScreenUtil(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
    }

    public static ScreenUtil getInstance(Context context) {
        if (instance == null) {
            // The application context is stored instead of the caller's, so the instance does not
            // hold on to an Activity.
            instance = new ScreenUtil(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 屏幕宽度（px）
     */
    public int getScreenWidth() {
        return screenWidth;
    }
}
