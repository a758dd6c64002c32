/*
 * Static helpers that hand work to other apps through intents: a confirm-then-dial prompt,
 * dialing, downloading an APK with the system DownloadManager, installing an APK and opening a
 * PDF. Download falls back to a browser when enqueueing throws. Install and open-PDF pick a
 * FileProvider URI or a plain file URI by API level.
 */
package com.brivedex.yueyun.tools;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;

import com.brivedex.yueyun.dialog.OperationDialog;

import java.io.File;

public class IntentTools {

    public static void showCallPhoneDialog(final Context context, final String mobile) {
        new OperationDialog(context, new OnCustomDialogCallBack() {
            @Override
            public void click(int type, Object obj, XCustomDialog customDialog) {
                // The dialog is dismissed on every click; only callback type 0 starts the dialer.
                if (type == 0) {
                    toCallPhone(context, mobile);
                }

                customDialog.dismiss();
            }
        }, true, 2, "提示", "是否拨打电话：" + mobile + "？", "拨打", "取消").show();
    }

    public static void toCallPhone(Context context, String mobile) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        // NEW_TASK lets a non-Activity context start the dialer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static long download(Context context, String url, String name) {
        try {
            DownloadManager downloadManager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);

            Uri uri = Uri.parse(url);

            DownloadManager.Request request = new DownloadManager.Request(uri);

            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

            request.setVisibleInDownloadsUi(true);

            // The file is saved to the app's external files directory under "update", named as
            // name plus ".apk".
            request.setDestinationInExternalFilesDir(context, "update", name + ".apk");

            // The returned id identifies this download in DownloadManager.
            return downloadManager.enqueue(request);
        } catch (Exception e) {
            // 下载失败时改用浏览器打开链接
            try {
                // Any exception ends up here, for example a scheme DownloadManager rejects. Only a
                // url containing "http" is opened in a viewer, and 0 is returned either way.
                if (!TextUtils.isEmpty(url) && url.contains("http")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Exception ex) {
            }

            return 0;
        }
    }

    public static void install(Context context, String pathName) {
        try {
            Intent intents = new Intent();
            intents.setAction(Intent.ACTION_VIEW);

            File file = new File(pathName);

            Uri fileUri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, "com.brivedex.yueyun.fileprovider",
                    file) : Uri.fromFile(file);
            // Grants the installer read access to the content URI.
            intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intents.setDataAndType(fileUri, "application/vnd.android.package-archive");
            context.startActivity(intents);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openPdf(Context context, File file, String title) {
        try {
            Uri fileUri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, "com.brivedex.yueyun.fileprovider",
                    file) : Uri.fromFile(file);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(fileUri, "application/pdf");
            // The chooser lets the user pick a PDF viewer under the given title; any exception is
            // only printed.
            context.startActivity(Intent.createChooser(intent, title));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
