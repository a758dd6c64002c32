/*
 * Drives a runtime-permission request with one remembered callback and permission set.
 * requestPerms stores both in static fields and asks the system. The host's
 * onRequestPermissionsResult forwards here, and only code 2016 reaches PermissionUtils, which
 * sorts the outcome into Callback methods. CallBack turns that outcome into a granted hook or into
 * one of two dialogs. One dialog retries the request; the other opens the app settings page with
 * code 6, and the return from settings repeats the stored request.
 */
package com.teldedor.library.permission;

import android.content.Context;
import android.content.DialogInterface;

import com.teldedor.library.dialog.AlertDialogUtils;

import java.util.List;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PermissionRequestUtils extends PermissionUtils {
    private PermissionRequestUtils() {
    }

    private static final int REQ_REQUEST_PERMISSION = 2016;
    private static final int REQ_APP_SETTING = 6;

    /**
     * These fields are shared by every caller: a new requestPerms overwrites both, and each retry
     * path reuses the last values.
     */
    private static String[] mRequestPerms;
    private static Callback mCallBack;

    /**
     * @param context    any
     * @param callBack   回调
     * @param requestPms 权限
     */
    public static void requestPerms(Context context, Callback callBack, String... requestPms) {
        // Only an Activity context leads to a system request; for any other Context,
        // PermissionUtils logs the error and no callback runs.
        mCallBack = callBack;
        mRequestPerms = requestPms;
        PermissionUtils.requestPermissions(context, REQ_REQUEST_PERMISSION, requestPms);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults, Context context) {
        if (REQ_REQUEST_PERMISSION == requestCode) {
            PermissionUtils.onRequestPermissionsResult(permissions, grantResults, context, mCallBack);
        }
    }

    public static void onActivityResult(int requestCode, Context context) {
        if (REQ_APP_SETTING == requestCode) {
            requestPerms(context, mCallBack, mRequestPerms);
        }
    }

    /**
     * Default Callback that reacts only to full success. Subclasses can suppress the built-in
     * dialogs by returning true from requestDenied or requestDeniedNeverAskAgain.
     */
    public abstract static class CallBack implements Callback {

        @Override
        public void onPermsGranted(Context context, List<String> perms, boolean allGranted) {
            // A partial grant (allGranted false) is ignored here; the denied part arrives through
            // onPermsDenied.
            if (allGranted) {
                requestGranted();
            }
        }

        public abstract void requestGranted();

        @Override
        public void onPermsDenied(Context context, List<String> perms, boolean neverAskAgain) {
            // PermissionUtils calls onPermsDeniedNeverAskAgain first, then this method with
            // neverAskAgain true whenever any permission was permanently denied. In that case only
            // the settings dialog appears, not the retry dialog as well.
            if (!requestDenied(context, perms) && !neverAskAgain) {
                showDeniedTip(context, perms);
            }
        }

        @Override
        public void onPermsDeniedNeverAskAgain(Context context, List<String> pers) {
            if (!requestDeniedNeverAskAgain(context, pers)) {
                showDeniedNeverAskAgainTip(context, pers);
            }
        }

        //false为弹出提示语
        public boolean requestDenied(Context context, List<String> perms) {
            return false;
        }

        //false为显示提示
        public boolean requestDeniedNeverAskAgain(Context context, List<String> pers) {
            return false;
        }

        /**
         * The positive button re-runs the stored request, and touching outside the dialog does not
         * dismiss it.
         */
        private void showDeniedTip(final Context context, List<String> perms) {
            AlertDialogUtils.message(context, getDeniedTip(perms)).setPositiveButton("允许", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPerms(context, mCallBack, mRequestPerms);
                }
            }).setNegativeButton("取消", null).show().setCanceledOnTouchOutside(false);
        }

        private void showDeniedNeverAskAgainTip(final Context context, List<String> permissions) {
            String s = getDeniedNeverAskAgainTip(permissions) + '\n' + "请点击\"设置\"-\"权限管理\"-打开权限，" + '\n' + "最后点击两次后退按钮返回。";
            AlertDialogUtils.message(context, s).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Settings opens for result with code 6, so the Activity's onActivityResult
                    // re-requests on return; a non-Activity context opens nothing.
                    startAppSetting(context, REQ_APP_SETTING);
                }
            }).setNegativeButton("取消", null).show().setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Builds the retry message from the prefix, one label per known permission joined by
     * full-width commas, and the suffix. Both storage permissions share one label, and unknown
     * permissions add nothing.
     */
    private static String getDeniedTip(List<String> permissions) {
        if (permissions == null || permissions.isEmpty()) {
            return "缺少权限。";
        }
        StringBuilder builder = new StringBuilder().append("缺少");
        boolean storageTagBlock = false;
        int permSize = permissions.size();
        for (int i = 0; i < permSize; i++) {
            // The prefix is two characters long, so a separator is added only after a label
            // exists, and never twice in a row.
            if (builder.length() > 2 && builder.charAt(builder.length() - 1) != '，') {
                builder.append("，");
            }
            switch (permissions.get(i)) {
                case ACCESS_FINE_LOCATION:
                    builder.append("定位");
                    break;
                case CAMERA:
                    builder.append("拍摄照片");
                    break;
                case READ_EXTERNAL_STORAGE:
                case WRITE_EXTERNAL_STORAGE:
                    if (storageTagBlock) {
                        break;
                    }
                    builder.append("访问文件");
                    storageTagBlock = true;

                    break;
            }
        }
        // Removes a separator left when the last entries added no label. Example: [CAMERA,
        // READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE] gives prefix, camera label, comma,
        // storage label, comma (WRITE is skipped), and this trims the final comma. With only
        // unknown permissions, the result equals the empty-list message.
        if (builder.charAt(builder.length() - 1) == '，') {
            builder.setLength(builder.length() - 1);
        }

        return builder.append("权限。").toString();

    }

    /**
     * Same construction as getDeniedTip with different labels, used for the never-ask-again
     * dialog.
     */
    private static String getDeniedNeverAskAgainTip(List<String> permissions) {
        if (permissions == null || permissions.isEmpty()) {
            return "缺少权限。";
        }
        StringBuilder builder = new StringBuilder().append("缺少");
        boolean storageTagBlock = false;
        int permSize = permissions.size();
        for (int i = 0; i < permSize; i++) {
            if (builder.length() > 2 && builder.charAt(builder.length() - 1) != '，') {
                builder.append("，");
            }
            switch (permissions.get(i)) {
                case ACCESS_FINE_LOCATION:
                    builder.append("定位");
                    break;
                case CAMERA:
                    builder.append("相机");
                    break;
                case READ_EXTERNAL_STORAGE:
                case WRITE_EXTERNAL_STORAGE:
                    if (storageTagBlock) {
                        break;
                    }
                    builder.append("读写手机存储");
                    storageTagBlock = true;
                    break;
            }
        }
        if (builder.charAt(builder.length() - 1) == '，') {
            builder.setLength(builder.length() - 1);
        }

        return builder.append("权限。").toString();

    }
}
