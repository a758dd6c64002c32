/*
 * Caches the device IMEI and IMSI in static fields, filling both on the first call that finds them
 * empty, and passes MAC address lookups to MacUtils.
 */
package com.brivedex.yueyun.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

/**
 * 手机信息
 */
public class MobileCfgUtils {

    /**
     * An empty string means the value has not been read yet or could not be read, so the getters
     * try again on every call until a value is obtained.
     */
    private static String IMEI = "";    //手机Id
    private static String IMSI = "";


    public static String getIMEI(Context context) {
        if (IMEI == null || IMEI.isEmpty())
            initIMEI_IMSI(context);
        return IMEI;
    }

    public static String getIMSI(Context context) {
        if (IMSI == null || IMSI.isEmpty())
            initIMEI_IMSI(context);
        return IMSI;
    }

    private static void initIMEI_IMSI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null)
            return;

        // Without READ_PHONE_STATE the method returns and both fields stay empty. Granting the
        // permission later therefore takes effect on the next getter call.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        IMEI = telephonyManager.getDeviceId();
        IMSI = telephonyManager.getSubscriberId();
        // Null results are turned into empty strings, so the getters never return null and a
        // failed read is retried.
        if (IMEI == null)
            IMEI = "";
        if (IMSI == null)
            IMSI = "";
    }

    /**
     * 获取mac地址
     * @param context
     * @return
     */
    public static String getMac(Context context) {
        return MacUtils.getMobileMAC(context);
    }
}
