/*
 * Switches an Activity window between two status-bar modes: content laid out under a transparent
 * status bar, or a solid bar in a chosen colour with optional dark icons. From Lollipop on, both
 * modes clear the translucent flag and turn on system-bar background drawing. isFullScreen
 * recognises either marker of the full-screen mode, so the top-bar helpers can tell which mode the
 * window is in.
 */
package com.brivedex.yueyun.tools;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brivedex.yueyun.finaldata.XColor;

/**
 * 状态栏处理：全屏（内容延伸到透明状态栏下）或给状态栏着色
 */
public class WindowsTools {

    /**
     * 内容延伸到透明状态栏下，标题栏需自行留出状态栏高度（XTopBar 的 setStatusBar）
     */
    public static void fullScreen(Activity activity) {
        Window window = activity.getWindow();
        // Before Lollipop there is no setStatusBarColor, so the translucent flag is the only way
        // to put content under the status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lays content under the status bar, and LAYOUT_STABLE keeps the
        // reported insets steady while bars change.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 内容延伸到状态栏下时为 true
     */
    static boolean isFullScreen(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        // Matches the pre-Lollipop path of fullScreen, which sets only this flag.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            return true;
        }
        return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    /**
     * 状态栏为主题绿
     */
    public static void color(Activity activity) {
        color(activity, XColor.THEME_GREEN, false);
    }

    public static void color(Activity activity, int color) {
        color(activity, color, false);
    }

    /**
     * @param color    状态栏颜色
     * @param darkText 状态栏文字是否用深色（浅色状态栏时用，6.0 以上有效）
     */
    public static void color(Activity activity, int color, boolean darkText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Starting from VISIBLE replaces any layout flags fullScreen set, so calling color after
        // fullScreen pulls content back below the status bar and isFullScreen then returns false.
        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }
}
