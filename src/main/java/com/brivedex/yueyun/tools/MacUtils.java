/*
 * Scans the network interfaces for one named wlan0 and formats its hardware address as lowercase
 * hex pairs joined by colons. The fixed default string is returned when no such interface exists,
 * when it has no address, or when any exception is thrown.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 本机 WLAN 网卡的 MAC 地址
 */
public class MacUtils {
    /**
     * 系统不开放 MAC 时的默认值
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    /**
     * 取 wlan0 的硬件地址，形如“aa:bb:cc:dd:ee:ff”；取不到时返回 02:00:00:00:00:00
     */
    public static String getMobileMAC(Context context) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                // The name match ignores case; all other interfaces are skipped.
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    return DEFAULT_MAC;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // Masking with 0xFF avoids sign extension: byte -86 prints as aa, not
                    // ffffffaa.
                    builder.append(String.format("%02x", b & 0xFF));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_MAC;
    }
}
