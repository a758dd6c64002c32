/*
 * Plain stand-in for openinstall's internal class com.fm.openinstall.a.b (install tracking SDK,
 * not served by any registry here): the manager that would ask the openinstall service for the
 * parameters of this install or of a wake-up link. There is no such service behind the stand-in,
 * so every question is answered, on the main thread, with no data and no error
 * (listener(null, null)), which the app treats as "nothing to record".
 */
package com.fm.openinstall.a;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpListener;

public class b {

    private final Handler main = new Handler(Looper.getMainLooper());

    public b(Context context, String appKey) {
        com.fm.openinstall.b.a.a("manager for app key " + appKey);
    }

    /** Drops answers that have not been delivered yet. */
    public void a() {
        main.removeCallbacksAndMessages(null);
    }

    public void a(final AppInstallListener listener) {
        if (listener == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                com.fm.openinstall.b.a.a("getInstall: no install data");
                listener.onInstallFinish(null, null);
            }
        });
    }

    public void a(Uri uri, final AppWakeUpListener listener) {
        if (listener == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                com.fm.openinstall.b.a.a("getWakeUp: no wake-up data");
                listener.onWakeUpFinish(null, null);
            }
        });
    }
}
