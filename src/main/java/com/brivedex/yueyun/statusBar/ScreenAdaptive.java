/*
 * Rewrites density, scaledDensity and densityDpi on the activity's resources, based on the system
 * screen width. Only values read later, such as views inflated afterwards, use the new scale.
 */
package com.brivedex.yueyun.statusBar;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：以 360dp 宽的设计稿为基准，按当前屏幕宽度重设本页面的 density，
 * 使布局里的 dp 在不同屏幕上占相同比例的宽度
 */
public class ScreenAdaptive {
    /**
     * 设计稿宽度（dp）
     */
    private static final float DESIGN_WIDTH_DP = 360f;

    public static void resetDensity(Activity activity) {
        DisplayMetrics systemMetrics = Resources.getSystem().getDisplayMetrics();
        // For example, a screen 1080 px wide gives 3.0, so densityDpi becomes 480.
        float targetDensity = systemMetrics.widthPixels / DESIGN_WIDTH_DP;
        // 字体缩放保持用户设置的比例
        float targetScaledDensity = targetDensity * (systemMetrics.scaledDensity / systemMetrics.density);

        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetScaledDensity;
        activityMetrics.densityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);
    }
}
