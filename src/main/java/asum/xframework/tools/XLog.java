/*
 * Thin wrapper over android.util.Log that writes info and error lines under one shared tag.
 */
package asum.xframework.tools;

import android.util.Log;

/**
 * 框架日志输出，统一使用标签 "XLog"
 */
public class XLog {

    private static final String TAG = "XLog";

    public static void i(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
