/*
 * Moves a title bar's content down by the status bar height when the page is laid out under the
 * status bar. The height comes from the platform's status_bar_height dimension.
 */
package com.brivedex.yueyun.statusBar;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * 沉浸式状态栏下的标题栏处理
 */
public class StatusBarUtil {

    /**
     * 内容延伸到状态栏下时，给标题栏顶部加上状态栏高度的内边距，让标题内容不被状态栏遮住
     */
    public static void fitsSystemWindows(View view) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed height grows. match_parent and wrap_content are negative values and are
        // left as they are. Each call adds the height again, so call this once per view.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the dimension is missing, so nothing moves.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
