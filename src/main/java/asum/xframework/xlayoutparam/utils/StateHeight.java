/*
 * Looks up the status bar height from the system dimension resource.
 */
package asum.xframework.xlayoutparam.utils;

import android.content.Context;

/**
 * 状态栏高度
 */
public class StateHeight {

    /**
     * 获取状态栏高度(px)，取系统资源 status_bar_height，取不到时返回 0
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, giving a height of 0.
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
