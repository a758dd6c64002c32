/*
 * Checks one storage permission and, if it is missing, starts the system permission request.
 */
package com.brivedex.yueyun.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 单项权限检查
 */
public class PermissionTools {
    private static final int READ_FILE_REQUEST_CODE = 3;

    /**
     * 检查读取存储权限，没有就直接申请
     *
     * @return 是否已有权限
     */
    public static boolean checkReadFile(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer arrives later in the activity's onRequestPermissionsResult with request code
        // 3. A false return only means the permission is not yet granted, not that the user
        // refused.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_FILE_REQUEST_CODE);
        return false;
    }
}
