/*
 * Low-level helpers for runtime permissions, shared with the PermissionRequestUtils subclass. A
 * target is an Activity, a support Fragment or a framework Fragment, passed as Object and
 * dispatched by instanceof; the dispatching methods catch and log errors instead of throwing.
 * onRequestPermissionsResult re-checks each permission and splits granted from denied. Among the
 * denied ones it separates those whose rationale check is false, then reports each group to a
 * Callback.
 */
package com.teldedor.library.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

import com.teldedor.library.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    private static final String TAG = "PermissionUtils";

    /**
     * Package-private, so PermissionRequestUtils can extend it while outside code cannot create
     * it.
     */
    PermissionUtils() {
    }

    /**
     * Receives the sorted outcome of one request; onRequestPermissionsResult decides when each
     * method fires and in what order.
     */
    public interface Callback {
        void onPermsGranted(Context context, List<String> perms, boolean allGranted);

        void onPermsDenied(Context context, List<String> perms, boolean neverAskAgain);

        void onPermsDeniedNeverAskAgain(Context context, List<String> pers);
    }

    /**
     * True only if every permission passes hasPermission, and an empty list gives true.
     */
    static boolean hasPermissions(Context context, String... pers) {
        for (String per : pers) {
            if (!hasPermission(context, per)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each available check must report PERMISSION_GRANTED. PermissionChecker can also return an
     * app-op denial, which isGranted counts as not granted. Context.checkSelfPermission exists
     * only from API 23, hence the version split.
     */
    static boolean hasPermission(Context context, String per) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return isGranted(PermissionChecker.checkSelfPermission(context, per)) && isGranted(ContextCompat.checkSelfPermission(context, per));
        } else {
            return isGranted(PermissionChecker.checkSelfPermission(context, per)) && isGranted(context.checkSelfPermission(per)) && isGranted(ContextCompat.checkSelfPermission(context, per));
        }
    }

    /**
     * Returns true when the target is not a recognised type, when it is a framework Fragment below
     * API 23, or when the call throws; in those cases a denial is never treated as
     * never-ask-again.
     */
    private static boolean shouldShowRequestPermissionRationale(Object object, String per) {
        try {
            if (object instanceof Activity) return ActivityCompat.shouldShowRequestPermissionRationale((Activity) object, per);
            if (object instanceof Fragment) return ((Fragment) object).shouldShowRequestPermissionRationale(per);
            if (object instanceof android.app.Fragment && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return ((android.app.Fragment) object).shouldShowRequestPermissionRationale(per);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
        return true;
    }

    /**
     * Request permissions immediately.
     *
     * @param object   Activity or Fragment
     * @param perCode requestCode for permission request
     * @param pers    a set of permissions
     */
    static void requestPermissions(Object object, int perCode, String... pers) {
        // Any exception thrown below, including the IllegalArgumentExceptions, is caught and only
        // logged, so the caller sees no error and no result callback follows.
        try {
            if (object instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) object, pers, perCode);
            } else if (object instanceof android.support.v4.app.Fragment) {
                ((android.support.v4.app.Fragment) object).requestPermissions(pers, perCode);
            } else if (object instanceof android.app.Fragment) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((android.app.Fragment) object).requestPermissions(pers, perCode);
                } else {
                    throw new IllegalArgumentException("Target SDK needs to be greater than 23 if caller is android.app.Fragment");
                }
            } else {
                throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }

    /**
     * Results come from hasPermission for each permission, not from grantResults, which is only
     * null-checked. Nothing happens without a callback, and null arrays give onPermsDenied an
     * empty list with neverAskAgain false.
     */
    static void onRequestPermissionsResult(String[] perms, int[] grantResults, Context context,
                                           Callback callback) {
        if (callback != null) {
            if (perms != null && grantResults != null) {
                ArrayList<String> grantedList = new ArrayList<>();
                ArrayList<String> deniedList = new ArrayList<>();
                for (String per : perms) {
                    if (hasPermission(context, per)) {
                        grantedList.add(per);
                    } else {
                        deniedList.add(per);
                    }
                }
                if (!grantedList.isEmpty()) {
                    // allGranted holds only when every requested permission is now granted: two
                    // requested and two granted gives true, one of two gives false.
                    callback.onPermsGranted(context, grantedList, grantedList.size() == perms.length);
                }
                if (!deniedList.isEmpty()) {
                    ArrayList<String> deniedAskList = new ArrayList<>();
                    for (String perm : deniedList) {
                        // After a denial, a false rationale answer is taken as never-ask-again; a
                        // Context that is not an Activity always answers true.
                        if (!shouldShowRequestPermissionRationale(context, perm)) {
                            deniedAskList.add(perm);
                        }
                    }
                    if (!deniedAskList.isEmpty()) {
                        // Example: CAMERA granted and ACCESS_FINE_LOCATION denied with no
                        // rationale gives onPermsGranted([CAMERA], false), then
                        // onPermsDeniedNeverAskAgain([LOCATION]), then onPermsDenied([LOCATION],
                        // true).
                        callback.onPermsDeniedNeverAskAgain(context, deniedAskList);
                    }
                    callback.onPermsDenied(context, deniedList, !deniedAskList.isEmpty());
                }
            } else {
                callback.onPermsDenied(context, new ArrayList<String>(0), false);
            }
        }
    }

    /**
     * Launch application setting screen.
     *
     * @param requestCode requestCode for result handling
     */
    static void startAppSetting(Object object, int requestCode) {
        // Opens this app's details page in system settings, and the result returns to the same
        // target with requestCode. An unrecognised target launches nothing, and a detached
        // Fragment's null activity ends in a logged exception.
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            if (object instanceof Activity) {
                intent.setData(Uri.fromParts("package", ((Activity) object).getPackageName(), null));
                ((Activity) object).startActivityForResult(intent, requestCode);
            } else if (object instanceof android.support.v4.app.Fragment) {
                intent.setData(Uri.fromParts("package",
                        ((android.support.v4.app.Fragment) object).getActivity().getPackageName(), null));
                ((android.support.v4.app.Fragment) object).startActivityForResult(intent, requestCode);
            } else if (object instanceof android.app.Fragment) {
                intent.setData(Uri.fromParts("package", ((android.app.Fragment) object).getActivity().getPackageName(), null));
                ((android.app.Fragment) object).startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }

    static boolean isGranted(int result) {
        return result == PackageManager.PERMISSION_GRANTED;
    }

}
