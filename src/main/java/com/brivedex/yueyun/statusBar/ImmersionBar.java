/*
 * Sets up the window so content draws under a transparent status bar, with optional dark status
 * text, a navigation bar color and a soft-input mode. Each setter only stores a value and returns
 * the same instance. Nothing changes until init reads the fields and applies them to the
 * activity's window. with creates a fresh instance on every call, so settings are not carried from
 * one call to the next.
 */
package com.brivedex.yueyun.statusBar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：内容延伸到透明状态栏下，可选深色状态栏文字、导航栏颜色和软键盘模式。
 * 先链式设置，最后 init() 生效；可重复设置后再次 init()
 */
public class ImmersionBar {
    private Activity activity;

    private boolean darkFont;
    /**
     * 系统不支持深色状态栏文字时（6.0 以下），给状态栏加上这个透明度的黑色，保证白字可读
     */
    private float statusBarAlpha;
    /**
     * A color resource id; 0 means the navigation bar color is left unchanged.
     */
    private int navigationBarColorRes;
    private boolean keyboardEnable;
    private int keyboardMode;
    /**
     * 魅族 Flyme 状态栏文字颜色，仅 Flyme 系统识别，其他系统以 statusBarDarkFont 为准
     */
    private int flymeStatusBarFontColorRes;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        // An alpha of 0 means that, on older systems, the status bar stays fully transparent even
        // with dark text requested.
        return statusBarDarkFont(isDarkFont, 0f);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        this.darkFont = isDarkFont;
        this.statusBarAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        this.navigationBarColorRes = colorRes;
        return this;
    }

    /**
     * @param enable       是否按 keyboardMode 设置软键盘模式
     * @param keyboardMode WindowManager.LayoutParams.SOFT_INPUT_* 组合
     */
    public ImmersionBar keyboardEnable(boolean enable, int keyboardMode) {
        this.keyboardEnable = enable;
        this.keyboardMode = keyboardMode;
        return this;
    }

    public ImmersionBar flymeOSStatusBarFontColor(int colorRes) {
        this.flymeStatusBarFontColorRes = colorRes;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        // Before 5.0 the window has no status bar color API, so nothing is applied.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Translucent status must be cleared and system bar backgrounds enabled, or the
        // setStatusBarColor call below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int statusBarColor = Color.TRANSPARENT;
        if (darkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Older systems cannot darken the status text, so a black tint is used instead: an
                // alpha of 0.3 gives 76 out of 255.
                statusBarColor = Color.argb((int) (255 * statusBarAlpha), 0, 0, 0);
            }
        }
        window.getDecorView().setSystemUiVisibility(uiFlags);
        window.setStatusBarColor(statusBarColor);

        if (navigationBarColorRes != 0) {
            window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColorRes));
        }
        if (keyboardEnable) {
            window.setSoftInputMode(keyboardMode);
        }
    }
}
