/*
 * Requests Android runtime permissions and checks whether they are granted. A batch request
 * through check stores the callback on the instance and uses request code 2016. The host must pass
 * its permission results to this same instance's onRequestPermissionsResult, which forwards only
 * that code. checkCallPhone uses code 1 instead, so its result never reaches the stored callback.
 */
package com.brivedex.yueyun.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请权限工具类
 */
public class PermissionTools2 {
    //这里时单纯的请求某个权限时的code
    public static final int PERMISSION_REQUEST_CODE = 1;
    //这是统一检测权限时的code
    private static final int CODE = 2016;
    /**
     * Set by check and read by onRequestPermissionsResult; a later check replaces it.
     */
    private PermissionToolsCallBack callBack;

    /**
     * 统一申请权限
     *
     * @param context  上下文
     * @param callBack 回调
     * @param params   权限集合
     */
    public void check(Activity context, PermissionToolsCallBack callBack, String... params) {
        this.callBack = callBack;
        ActivityCompat.requestPermissions(context, params, CODE);
    }

    /**
     * 检查是否有拨号权限，没有就直接去申请
     *
     * @param context context
     * @return boolean 是否有拨号权限
     */
    public static boolean checkCallPhone(Activity context) {
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CALL_PHONE);
        }

        String[] permissions = new String[permissionList.size()];
        for (int i = 0; i < permissionList.size(); i++) {
            permissions[i] = permissionList.get(i);
        }
        //申请权限
        if (permissions.length > 0) {
            // Returns false right after starting the request; the answer arrives later in the
            // activity's own result callback with code 1.
            ActivityCompat.requestPermissions(context, permissions, PERMISSION_REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 这个用来判断是否有这个权限
     *
     * @param context 上下文
     * @param params  权限集合
     * @return true表示有这个权限，false表示没有这个权限
     */
    public boolean haveThisPermissions(Activity context, String... params) {
        // Stops at the first permission that is not granted; an empty params list returns true.
        for (int i = 0; i < params.length; i++) {
            if (ContextCompat.checkSelfPermission(context, params[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        XLog.e("onRequestPermissionsResult " + requestCode + "    " + JSON.toJSONString(grantResults) + " " + callBack);
        // Results for any other code, including PERMISSION_REQUEST_CODE, are ignored here.
        if (requestCode == CODE) {
            if (callBack != null) {
                XLog.e("to call");
                callBack.requestResult(permissions, grantResults);
            }
        }
    }

    public interface PermissionToolsCallBack {
        void requestResult(String[] permissions, int[] grantResults);
    }
}
