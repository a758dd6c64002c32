package asum.xframework.tools;

import android.os.Build;

/**
 * 沉浸式状态栏工具
 */
public class ImmersionTools {

    /**
     * 当前系统是否支持沉浸式状态栏(透明状态栏从 Android 4.4 开始支持)
     * @return 支持返回true
     */
    public static boolean canImmersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
