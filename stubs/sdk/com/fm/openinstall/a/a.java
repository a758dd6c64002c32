/*
 * Plain stand-in for openinstall's internal class com.fm.openinstall.a.a (install tracking SDK,
 * not served by any registry here): the SDK's small store in the "FM_config" preferences, which
 * OpenInstall.isValidInstall reads too. Written from OpenInstall.java.
 */
package com.fm.openinstall.a;

import android.content.Context;
import android.content.SharedPreferences;

public class a {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("FM_config", 0);
    }

    /** Reads a counter; 0 when it was never written. */
    public static int a(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void a(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** Clears a flag, e.g. "FM_first" once the install has been reported. */
    public static void b(Context context, String key) {
        prefs(context).edit().putBoolean(key, false).apply();
    }
}
