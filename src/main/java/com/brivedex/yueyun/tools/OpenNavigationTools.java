/*
 * Opens map or navigation apps for a location. The generic overloads build geo: URIs for any app
 * that handles ACTION_VIEW and show a toast when the launch throws. openBaiduMap and openAMap
 * first check through isAvilible that the named app package is installed. They then launch that
 * app's own intent URI and only print launch errors. Coordinates arrive either as a LatLng or as
 * separate latitude and longitude values.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开导航类工具
 */
public class OpenNavigationTools {

    /**
     * 打开导航
     * @param context
     * @param latLng
     * @param mdddInfo 目的地名称
     */
    public static void openNavigation(Context context, LatLng latLng, String mdddInfo) {
        try {
            // The destination name is URI-encoded, so spaces or Chinese text cannot break the
            // query part of the URI.
            Uri mapUri = Uri.parse("geo:" + latLng.latitude + "," + latLng.longitude + "?q=" + Uri.encode(mdddInfo));
            // No NEW_TASK flag is set here, so this overload needs an Activity context. Starting
            // it from an application context throws, and the user only sees the toast.
            context.startActivity(new Intent(Intent.ACTION_VIEW, mapUri));
        } catch (Exception e) {
            e.printStackTrace();
            ToastTools.show(context, "没有可用的导航软件");
        }
    }

    /**
     * 打开导航
     * @param context
     * @param latLng
     */
    public static void openNavigation(Context context, LatLng latLng) {
        try {
            Uri mapUri = Uri.parse("geo:" + latLng.latitude + "," + latLng.longitude);
            Intent intent = new Intent(Intent.ACTION_VIEW, mapUri);
            // NEW_TASK lets this overload launch from a non-Activity context as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastTools.show(context, "没有可用的导航软件");
        }
    }

    /**
     * 打开导航
     * @param context
     * @param mdddInfo 目的地名称
     */
    public static void openNavigation(Context context, String mdddInfo) {
        try {
            // The 0,0 coordinates with a q parameter ask the map app to search for the place by
            // name instead of showing a fixed point.
            Uri mapUri = Uri.parse("geo:0,0?q=" + Uri.encode(mdddInfo));
            context.startActivity(new Intent(Intent.ACTION_VIEW, mapUri));
        } catch (Exception e) {
            e.printStackTrace();
            ToastTools.show(context, "没有可用的导航软件");
        }
    }

    /**
     * 打开百度导航
     * @param context
     * @param latitude 纬度
     * @param longitude    经度
     */
    public static void openBaiduMap(Context context, double latitude, double longitude) {
        if (isAvilible(context, "com.baidu.BaiduMap")) {//传入指定应用包名
            try {
                Intent intent;
                // The incoming point is passed through gcj02ToBd09 before it is put into the URI,
                // so callers must supply coordinates in the system that conversion expects.
                JZLocationConverter.LatLng latLng = JZLocationConverter.gcj02ToBd09(new JZLocationConverter.LatLng(latitude, longitude));
                intent = Intent.getIntent("intent://map/geocoder?location=" + latLng.latitude + "," + latLng.longitude + "&coord_type=gcj02ll&src=thirdapp.rgeo.yourCompanyName.yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                // Unlike the geo overloads, a failed launch here is only printed and shows no
                // toast.
                e.printStackTrace();
            }
        } else {//未安装
            ToastTools.show(context, "您尚未安装百度地图");
        }
    }

    /**
     * 打开高德导航
     * @param context
     * @param latitude 纬度
     * @param longitude    经度
     */
    public static void openAMap(Context context, double latitude, double longitude) {
        if (isAvilible(context, "com.autonavi.minimap")) {//传入指定应用包名
            try {
                Intent intent;
                // Latitude and longitude are used as given, with no conversion.
                intent = Intent.getIntent("androidamap://navi?" + "&lat=" + latitude + "&lon=" + longitude + "&dev=0");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//未安装
            ToastTools.show(context, "您尚未安装高德地图");
        }
    }


    /**
     * 检测是否安装
     * @param context 应用上下文
     * @param packageName 应用包名
     * @return
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Every installed package name is copied into a list and then searched, so each check
            // scans the whole package list. A null package list gives false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }
}
