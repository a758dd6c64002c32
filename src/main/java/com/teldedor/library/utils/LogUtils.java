/*
 * Error-level logging; concatenating with "" turns any tag or message, even null, into a string.
 */
package com.teldedor.library.utils;

import android.util.Log;

/**
 * 日志打印的工具类
 */
public class LogUtils {


    public static void e(Object tag, Object info) {
        Log.e(tag + "", info + "");
    }


    public static void e(Object info) {
        e("XJW", info);
    }
}
