/*
 * Reads this app's own PackageInfo through PackageManager and returns its version code, version
 * name or package name. Each getter falls back to -1 or "" when getPi returns null because the
 * lookup failed.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionTools {
    // 获取版本号
    public static int getVersionCode(Context ctx) {

        PackageInfo pi = getPi(ctx);
        if (pi != null) {
            return pi.versionCode;
        }
        return -1;
    }

    // 获取版本名
    public static String getVersionName(Context ctx) {

        PackageInfo pi = getPi(ctx);
        if (pi != null) {
            return pi.versionName;
        }
        return "";
    }

    // 获取包名
    public static String getPageName(Context ctx) {
        PackageInfo pi = getPi(ctx);
        if (pi != null) {
            return pi.packageName;
        }
        return "";
    }

    private static PackageInfo getPi(Context ctx) {
        PackageManager manager = ctx.getPackageManager();
        PackageInfo pi = null;
        try {
            // Flag 0 asks for basic package info only. NameNotFoundException is printed and
            // swallowed, leaving pi null.
            pi = manager.getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }


}
