/*
 * Reads only an image file's bounds (inJustDecodeBounds allocates no pixels). resize caps the
 * longer side at 4096 and scales the shorter side by the same factor, and needResize reports
 * whether that cap applies.
 */
package com.brivedex.yueyun.tools;

import android.graphics.BitmapFactory;
import android.graphics.Point;

public class BitmapResizeTools {

    public static Point resize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        Point point = new Point(options.outWidth, options.outHeight);
        // A ratio above 1 means the image is wider than tall; square images go to the height
        // branch. Example: 8192x2048 becomes 4096x1024, because y = 2048 * (4096/8192).
        if (options.outWidth / (double) options.outHeight > 1) {
            if (options.outWidth > 4096) {
                // 宽
                point.y = (int) (point.y * (4096 / (double) options.outWidth));
                point.x = 4096;
            }
        } else {
            if (options.outHeight > 4096) {
                // 高
                point.x = (int) (point.x * (4096 / (double) options.outHeight));
                point.y = 4096;
            }
        }
        // The logged estimate assumes 4 bytes per pixel, for example 4096*1024*4/1024 = 16384 KB.
        XLog.i("预计占用内存：" + point.x + "*" + point.y + "=" + (point.x * point.y * 4 / 1024f) + "KB");
        return point;
    }

    public static boolean needResize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        Point point = new Point(options.outWidth, options.outHeight);
        // This is the same test as in resize, so it returns true exactly when resize would change
        // the size.
        if (options.outWidth / (double) options.outHeight > 1) {
            if (options.outWidth > 4096) {
                return true;
            }
        } else {
            if (options.outHeight > 4096) {
                return true;
            }
        }
        return false;
    }

}
