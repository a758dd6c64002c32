/*
 * Joins build properties with slashes after a fixed prefix and turns the result into a name-based
 * UUID, so the same properties always give the same ID.
 */
package com.brivedex.yueyun.tools;

import android.os.Build;

import java.util.UUID;

/**
 * 设备标识：由机型、品牌、CPU 等构建信息生成，不需要任何权限，同一台设备（同一系统版本）上始终相同
 */
public class PsuedoIdTools {

    public static String getUniquePsuedoID() {
        String info = "35"
                + Build.BOARD + "/"
                + Build.BRAND + "/"
                + joinAbis() + "/"
                + Build.DEVICE + "/"
                + Build.DISPLAY + "/"
                + Build.HOST + "/"
                + Build.ID + "/"
                + Build.MANUFACTURER + "/"
                + Build.MODEL + "/"
                + Build.PRODUCT + "/"
                + Build.TAGS + "/"
                + Build.TYPE + "/"
                + Build.USER;
        // nameUUIDFromBytes hashes with MD5 into a version 3 UUID; getBytes uses the default
        // charset.
        return UUID.nameUUIDFromBytes(info.getBytes()).toString();
    }

    private static String joinAbis() {
        StringBuilder builder = new StringBuilder();
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis != null) {
            // Each ABI gets a trailing comma, so ["arm64-v8a"] becomes "arm64-v8a,". A null array
            // adds nothing.
            for (String abi : abis) {
                builder.append(abi).append(',');
            }
        }
        return builder.toString();
    }
}
