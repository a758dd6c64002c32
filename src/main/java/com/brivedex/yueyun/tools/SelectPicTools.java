/*
 * Lets the user pick a picture from the camera or the gallery for a slot chosen by the caller.
 * showSelectPicDialog offers both sources, and the chosen source checks its permission through
 * PermissionTools2. When the permission is granted, XPictureSelector starts the capture or pick
 * with the app cache path and the needCrop setting. The hosting activity must pass its permission
 * results to onRequestPermissionsResult and its activity results to disposeResult, because these
 * are the only routes that feed results back to the checks and the selector. The finished picture
 * reaches the registered callback together with the slot index and the file path.
 */
package com.brivedex.yueyun.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xmediaimgeselector.selecter.XPictureSelector;
import asum.xframework.xmediaimgeselector.selecter.XPictureSelectorCallBack;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.dialog.SingleItemDialog;
import com.brivedex.yueyun.finaldata.Global;

public class SelectPicTools {
    private SelectPicToolsCallBack callBack;
    private XPictureSelector pictureSelector;
    private Activity activity;
    private boolean needCrop;
    /**
     * Set when the field is created, so the same instance runs the checks and receives the
     * forwarded results.
     */
    private PermissionTools2 permissionTools = new PermissionTools2();

    public SelectPicTools(Activity activity, boolean needCrop) {
        pictureSelector = new XPictureSelector(activity);
        this.activity = activity;
        this.needCrop = needCrop;

    }

    /**
     * index chooses nothing here; it is passed through to selectComplete so the caller can tell
     * which slot the picture belongs to.
     */
    public void showSelectPicDialog(final int index) {
        String[] strings = new String[]{"拍照", "相册"};
        new SingleItemDialog(activity, new OnCustomDialogCallBack() {
            @Override
            public void click(int index0, Object o, XCustomDialog xCustomDialog) {
                // Position 0 is the camera entry and 1 is the album entry, in the same order as
                // strings.
                if (index0 == 0) {
                    fromCamera(index);
                } else if (index0 == 1) {
                    fromPicture(index);
                }
                xCustomDialog.dismiss();
            }
        }, true, "图片来源", strings).show();
    }

    private void fromCamera(final int index) {
        permissionTools.check(activity, new PermissionTools2.PermissionToolsCallBack() {
            @Override
            public void requestResult(String[] permissions, int[] grantResults) {
                // 0 表示已授权
                if (grantResults[0] == 0) {
                    // Only the first result is read, which fits the single permission requested; 0
                    // is PackageManager.PERMISSION_GRANTED.
                    pictureSelector.cachePath(Global.localCachePath(activity)).proportion(1.0, 1.0).needCrop(needCrop).fromCamera(new XPictureSelectorCallBack() {
                        @Override
                        public void complete(boolean isOk, Uri uri) {
                            // The callback gets the Uri's path, not the Uri itself. If no callback
                            // is set, the result is dropped.
                            if (isOk && callBack != null)
                                callBack.selectComplete(index, uri.getPath());
                        }
                    });
                } else {
                    ToastTools.show(activity, "没有拍照的权限");
                }
            }
        }, "android.permission.CAMERA");
    }

    private void fromPicture(final int index) {
        permissionTools.check(activity, new PermissionTools2.PermissionToolsCallBack() {
            @Override
            public void requestResult(String[] permissions, int[] grantResults) {
                // Logs the raw permission arrays as JSON.
                XLog.e(JSON.toJSONString(permissions) + " " + JSON.toJSONString(grantResults));
                // 0 表示已授权
                if (grantResults[0] == 0) {
                    pictureSelector.cachePath(Global.localCachePath(activity)).proportion(1.0, 1.0).needCrop(needCrop).fromPicture(new XPictureSelectorCallBack() {
                        @Override
                        public void complete(boolean isOk, Uri uri) {
                            if (isOk && callBack != null) {
                                callBack.selectComplete(index, uri.getPath());
                            }
                        }
                    });

                } else {
                    ToastTools.show(activity, "没有获取图片的权限");
                }
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionTools.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void disposeResult(int requestCode, int resultCode, Intent data) {
        // Passes camera or gallery results on so the selector can finish and run its complete
        // callback.
        pictureSelector.disposeResult(requestCode, resultCode, data);
    }

    public void setCallBack(SelectPicToolsCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SelectPicToolsCallBack {
        void selectComplete(int index, String path);
    }
}
