/*
 * Runs the runtime permission flow in two steps. applyPermission checks each permission and
 * answers at once when none is missing. Otherwise it stores the callback in a static field and
 * requests only the missing permissions. The Activity must then pass its result arguments, plus
 * itself, to onRequestPermissionsResult. That method clears the stored callback before reporting,
 * so each request reports at most once. It splits refusals into plain denials and those the system
 * will no longer ask about.
 */
package com.brivedex.yueyun.tools.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请。已全部授权时直接回调 applyGranted；否则由 Activity 发起申请，
 * 结果需由该 Activity 的 onRequestPermissionsResult 转给本类。
 * 同一时间只保留最近一次申请的回调
 */
public class PermissionApplyUtils {
    /**
     * Results with any other request code are ignored, so other permission requests in the same
     * Activity pass through.
     */
    private static final int REQUEST_CODE = 2017;

    /**
     * Held statically while the system dialog is open; it keeps the callback object reachable
     * until a matching result arrives.
     */
    private static PermissionApplyUtilsCallBack mCallBack;

    /**
     * @param context     发起申请的页面（非 Activity 时只检查，不申请）
     * @param callBack    回调，可为 null
     * @param permissions 要申请的权限
     */
    public static void applyPermission(Context context, PermissionApplyUtilsCallBack callBack, String... permissions) {
        List<String> denied = new ArrayList<>();
        // With no permissions passed, the list stays empty and applyGranted is called straight
        // away.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (callBack != null) {
                callBack.applyGranted();
            }
            return;
        }
        mCallBack = callBack;
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Context context) {
        if (requestCode != REQUEST_CODE || mCallBack == null) {
            return;
        }
        PermissionApplyUtilsCallBack callBack = mCallBack;
        // Cleared before calling back, so a callback that starts a new request can store its own
        // callback without having it wiped.
        mCallBack = null;

        List<String> denied = new ArrayList<>();
        List<String> neverAskAgain = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching entry in grantResults counts as denied.
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                denied.add(permissions[i]);
                // 被拒且不再需要说明理由，视为“不再询问”
                if (context instanceof Activity
                        && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissions[i])) {
                    neverAskAgain.add(permissions[i]);
                }
            }
        }
        // An empty permissions array, which Android delivers when the request is interrupted, is
        // not treated as granted; it reaches onPermissionsDenied with an empty list.
        if (denied.isEmpty() && permissions.length > 0) {
            callBack.applyGranted();
            return;
        }
        // Never-ask-again permissions are reported first, and then all denials, those included, go
        // to onPermissionsDenied.
        if (!neverAskAgain.isEmpty()) {
            callBack.onPermissionsDeniedNeverAskAgain(context, neverAskAgain);
        }
        callBack.onPermissionsDenied(context, denied, !neverAskAgain.isEmpty());
    }

    public abstract static class PermissionApplyUtilsCallBack {
        /**
         * 全部权限已授权
         */
        public abstract void applyGranted();

        /**
         * 有权限被拒绝
         *
         * @param neverAskAgain 其中是否有“不再询问”的
         */
        public void onPermissionsDenied(Context context, List<String> perms, boolean neverAskAgain) {
        }

        /**
         * 有权限被拒绝且勾选了“不再询问”
         */
        public void onPermissionsDeniedNeverAskAgain(Context context, List<String> perms) {
        }
    }
}
