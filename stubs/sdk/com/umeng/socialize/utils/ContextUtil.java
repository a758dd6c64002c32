/*
 * Plain stand-in for umeng's com.umeng.socialize.utils.ContextUtil (share SDK, not served by any
 * registry here). The app reads the application context from it; the application sets it once at
 * start with setContext (YueYunApplication.onCreate).
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context context;

    /** Keeps the application context of the given context. */
    public static void setContext(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }
}
