/*
 * Working replacement for com.yancy.gallerypick.utils.ScreenUtils (GalleryPick image picker, not
 * served by any registry here). Written from the app's callers.
 */
package com.yancy.gallerypick.utils;

import android.content.Context;

public class ScreenUtils {

    /** Height of the display in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Width of the display in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
