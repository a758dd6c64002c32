/*
 * Converts between dp and px using the display density and reports the screen size in pixels.
 */
package asum.xframework.xlayoutparam.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕密度与尺寸转换工具
 */
public class DensityUtils {

    /**
     * dp 转 px(四舍五入)
     */
    public static int dip2px(Context context, double dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values: 10.3 dp at density 2.0 gives 20.6 +
        // 0.5 = 21.1, so 21.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 dp(四舍五入)
     */
    public static int px2dip(Context context, double pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 屏幕尺寸(px)，x 为宽，y 为高
     */
    public static Point getScreenPx(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
