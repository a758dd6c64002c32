/*
 * Plain stand-in for openinstall's internal class com.fm.openinstall.b.b (install tracking SDK,
 * not served by any registry here): init-time helpers. Written from OpenInstall.java.
 */
package com.fm.openinstall.b;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class b {

    /** Marks the start of OpenInstall.init in the debug log. */
    public static void a() {
        a.a("init");
    }

    /**
     * The manifest's application meta-data value for name (e.g. "com.openinstall.APP_KEY"), or
     * null when it is missing.
     */
    public static String a(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData == null) return null;
            Object value = info.metaData.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
