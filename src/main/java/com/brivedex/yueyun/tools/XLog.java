/*
 * Thin wrapper over android.util.Log that writes at four levels under one fixed tag.
 */
package com.brivedex.yueyun.tools;

import android.util.Log;

/**
 * 应用日志，统一使用 TAG "XLog"
 */
public class XLog {
    private static final String TAG = "XLog";

    public static void v(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
