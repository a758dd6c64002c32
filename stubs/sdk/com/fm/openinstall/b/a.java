/*
 * Plain stand-in for openinstall's internal class com.fm.openinstall.b.a (install tracking SDK,
 * not served by any registry here): the SDK's debug log, switched by OpenInstall.setDebug.
 * Written from OpenInstall.java.
 */
package com.fm.openinstall.b;

import android.util.Log;

public class a {

    /** Debug logging on or off. */
    public static boolean a = false;

    public static void a(String msg) {
        if (a) Log.d("OpenInstall", msg);
    }
}
