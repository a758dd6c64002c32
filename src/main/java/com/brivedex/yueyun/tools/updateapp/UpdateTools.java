/*
 * Downloads an APK through the system DownloadManager and starts installing it once that download
 * completes. start stores the URL, registers a receiver for download-complete broadcasts, and then
 * enqueues the download. The download id and a file name built from the current time are kept in
 * fields that the receiver reads later.
 */
package com.brivedex.yueyun.tools.updateapp;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.tools.IntentTools;
import com.teldedor.library.utils.IntentUtils;

import java.io.File;
import java.util.Date;

/**
 * 系统 Dwonload 引擎下载 apk 升级工具类.
 */

public class UpdateTools {
    private Activity activity;

    public UpdateTools(Activity activity) {
        this.activity = activity;
    }

    private BroadcastReceiver receiver;
    private long systemDownloadId;
    private String systemDownloadName;
    private String url;
    public void start(String url) {
        this.url = url;
        sendDownloadIntent();
    }

    private void sendDownloadIntent() {
        // Completion broadcasts for other downloads are ignored by comparing ids, and the receiver
        // unregisters itself only after a matching id arrives.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context nowcontext, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == systemDownloadId) {
                    String s = Global.localDownloadPath(nowcontext) + "/" + systemDownloadName + ".apk";
                    File file = new File(s);
                    IntentUtils.install(activity, file);
                    activity.unregisterReceiver(receiver);
                }
            }
        };
        // Registered before the download is enqueued, so a completion broadcast cannot arrive
        // before the receiver is listening.
        activity.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Current time in milliseconds, written as digits; the installed file is that name plus
        // .apk under the local download path.
        systemDownloadName = "" + new Date().getTime();
        systemDownloadId = IntentTools.download(activity, url, systemDownloadName);
    }
}
