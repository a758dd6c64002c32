/*
 * Checks at runtime that the installed app is signed with an expected certificate. getSign reads
 * the package's signatures through PackageManager, hashes the first non-null one with MD5 and
 * writes the digest as lowercase hex. CheckSign compares that string with a fixed value, and on a
 * mismatch it shows a toast, finishes the activity and exits the process.
 */
package com.brivedex.yueyun.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class SignTool {
    /**
     * 签名校验
     */
    public static void CheckSign(Activity activity) {
        // The expected value is a 32-character lowercase MD5 hex string, so signing with a
        // different key also needs a new constant here.
        if (!getSignature(activity).equals("2ab97e18a44f7d04abd319e2c837137d"))
        {
            // 不合法的调用
            ToastTools.show(activity, "签名校验失败，请使用正确的安装包");
            activity.finish();
            // System.exit(0) ends the whole process, not just this activity.
            System.exit(0);
        }
    }

    public static String getSignature(Context context) {
        return getSign(context, getPackageName(context));
    }

    /**
     * 获取当前应用的packageName
     */
    public static String getPackageName(Context context) {
        return context.getApplicationInfo().packageName;
    }

    /**
     * 获取签名信息
     */

    public static String getSign(Context context, String packageName) {
        PackageInfo packageInfo = null;
        byte[] sign = null;
        String result = "";
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Stops at the first signature whose bytes are non-null.
            for (int i = 0; i < packageInfo.signatures.length; i++) {
                sign = packageInfo.signatures[i].toByteArray();
                if (sign != null) {
                    break;
                }
            }
            result = MD5(sign);
            return result;
        } catch (Exception e) {
        }
        // Any failure, such as an unknown package name, is swallowed and the empty result is
        // returned, and an empty result never equals the expected value.
        return result;
    }

    public static String MD5(String s) {
        try {
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that charset.
            return MD5(s.getBytes());
        } catch (Exception e) {
            return null;
        }
    }

    public static String MD5(byte[] s) {
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(s);
            byte[] md = mdTemp.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < md.length; i++) {
                int val = ((int) md[i]) & 0xff;
                // Values below 16 get a leading zero, so byte 0x0A becomes "0a" and every digest
                // is 32 characters long.
                if (val < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(val));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
