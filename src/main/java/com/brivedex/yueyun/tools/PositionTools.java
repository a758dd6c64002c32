/*
 * Wraps one AMap location client held in a static field that all methods share. start(Context,
 * listener) first asks for coarse and fine location permission, and only when both are granted
 * does it create the client and start continuous high-accuracy updates. start(listener) on its own
 * does nothing unless the client already exists. stop pauses updates but keeps the client, while
 * cancel destroys it and clears the field, so a later start has to create a new one.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.brivedex.yueyun.tools.permission.PermissionApplyUtils;

import java.util.List;

public class PositionTools {
    private static AMapLocationClient aMapLocationClient;

    public static void initialize(Context context) {
        // Creating the client only when the field is null keeps one client across repeated calls.
        if (aMapLocationClient == null) {
            aMapLocationClient = new AMapLocationClient(context);
        }
    }

    public static void start(Context context, final AMapLocationListener aMapLocationListener) {

        PermissionApplyUtils.applyPermission(context, new PermissionApplyUtils.PermissionApplyUtilsCallBack() {
            @Override
            public void applyGranted() {
                initialize(context);
                start(aMapLocationListener);
            }

            @Override
            public void onPermissionsDenied(Context context, List<String> perms, boolean b) {

            }

            @Override
            public void onPermissionsDeniedNeverAskAgain(Context context, List<String> perms) {

            }
        }, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");

    }

    public static void start(AMapLocationListener aMapLocationListener) {
        // If no client exists yet, whether from initialize or from the permission path, the
        // listener is never registered and no updates start.
        if (aMapLocationClient != null) {
            //设置定位监听
            aMapLocationClient.setLocationListener(aMapLocationListener);
            //设置定位参数
            AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式
            aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置返回地址信息
            aMapLocationClientOption.setNeedAddress(true);
            // 设置持续定位
            aMapLocationClientOption.setOnceLocation(false);
            // 设置强制刷新WIFI
            aMapLocationClientOption.setWifiActiveScan(true);
            // 设置不允许模拟位置
            aMapLocationClientOption.setMockEnable(false);
            // 设置定位间隔,单位毫秒
            aMapLocationClientOption.setInterval(2000);
            //给定位客户端对象设置定位参数
            aMapLocationClient.setLocationOption(aMapLocationClientOption);
            //启动定位
            aMapLocationClient.startLocation();
        }
    }

    public static void stop() {
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
        }
    }

    public static void cancel() {
        if (aMapLocationClient != null) {
            // onDestroy releases the client, and setting the field to null lets initialize build a
            // fresh one on the next call.
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
    }

}
