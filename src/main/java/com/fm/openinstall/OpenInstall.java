/*
 * Static entry point that must be initialized with an app key before use, after which it answers
 * two kinds of queries through one shared manager. Install queries go ahead only while the
 * FM_first preference in FM_config reads true, which is also the value when it is unset. Wake-up
 * queries accept each intent once, and only when its data URI has the expected host, then pass
 * that URI to the manager. destory releases the manager and allows init to run again.
 */
package com.fm.openinstall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.fm.openinstall.a.a;
import com.fm.openinstall.a.b;
import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.model.Error;

import java.util.HashSet;

public class OpenInstall {

    private static b installManager;
    /**
     * Intents already handed to the manager, so isValidIntent rejects a second query with the same
     * intent. The set is never cleared, not even by destory.
     */
    private static HashSet handledIntents = new HashSet();
    /**
     * volatile so that a flag set by init on one thread is seen by calls on other threads.
     */
    private static volatile boolean initialized = false;
    private static Context appContext;

    public static void destory(){
        if (installManager != null){
            installManager.a();
        }
        installManager = null;
        initialized = false;
    }

    public static void getInstall(Activity activity, AppInstallListener listener){
        // This check runs before the manager is touched, but it still needs init to have set
        // appContext.
        if (!isValidInstall()){
            if (listener != null){
                Error error = new Error(Error.INVALID_INSTALL, "this install is invalid for openinstall");
                listener.onInstallFinish(null, error);
            }
            return;
        }

        int repeat = a.a(activity, "FM_repeat");

        installManager.a(listener);

        a.b(activity, "FM_first");
        a.a(activity, "FM_repeat", repeat + 1);
    }

    public static void getInstall(AppInstallListener listener) {
        if (!isValidInstall()){
            if (listener != null){
                Error error = new Error(Error.INVALID_INSTALL, "this install is invalid for openinstall");
                listener.onInstallFinish(null, error);
            }
            return;
        }

        // Uses the stored application context, unlike the Activity overload, which works with the
        // activity it is given.
        int repeat = a.a(appContext, "FM_repeat");

        installManager.a(listener);

        a.b(appContext, "FM_first");
        a.a(appContext, "FM_repeat", repeat + 1);
    }

    public static void getWakeUp(Activity activity, AppWakeUpListener listener){
        Intent intent = activity.getIntent();

        if (!isValidIntent(intent)){
            if (listener != null){
                Error error = new Error(Error.INVALID_INTENT, "the intent is invalid for openinstall");
                listener.onWakeUpFinish(null, error);
            }
            return;
        }
        Uri uri = intent.getData();
        // The intent is recorded before the handover, so a repeat getWakeUp with this intent ends
        // in the INVALID_INTENT error instead of a second query.
        handledIntents.add(intent);
        // installManager is only created by init, so it must have run first.
        installManager.a(uri, listener);
    }

    public static void getWakeUp(Intent intent, AppWakeUpListener listener) {
        if (!isValidIntent(intent)){
            if (listener != null){
                Error error = new Error(Error.INVALID_INTENT, "the intent is invalid for openinstall");
                listener.onWakeUpFinish(null, error);
            }
            return;
        }
        Uri uri = intent.getData();
        handledIntents.add(intent);
        installManager.a(uri, listener);
    }

    public static void init(Context context) {
        com.fm.openinstall.b.b.a();
        init(context, com.fm.openinstall.b.b.a(context, "com.openinstall.APP_KEY"));
    }

    public static void init(Context context, String appKey) {

        // Repeat calls are ignored until destory clears the flag, so a different key passed later
        // has no effect.
        if (initialized){
            return;
        }

        // TextUtils.isEmpty is true for null as well as for an empty key.
        if (TextUtils.isEmpty(appKey)){
            throw new IllegalArgumentException("appKey is null or empty");
        }

        // Only the application context is kept, so the static field does not hold on to an
        // activity.
        appContext = context.getApplicationContext();

        // After destory the manager is null again and gets rebuilt here with the new key.
        if (installManager == null){
            installManager = new b(appContext, appKey);
        }

        initialized = true;
    }

    public static boolean isValidInstall() {
        // Mode 0 is private mode. appContext stays null until init runs, so calling this earlier
        // fails.
        SharedPreferences s = appContext.getSharedPreferences("FM_config", 0);
        boolean isFirst = s.getBoolean("FM_first", true);
        return isFirst;
    }

    public static boolean isValidIntent(Intent intent) {
        String msg = "";
        // Each rejection logs its reason and returns false. The checks run in order: null intent,
        // handled intent, missing data, then host.
        if (intent == null) {
            msg = "isValidIntent : intent is null";
            com.fm.openinstall.b.a.a(msg);
            return false;
        }
        if (handledIntents.contains(intent)) {
            msg = "isValidIntent : intent has handled";
            com.fm.openinstall.b.a.a(msg);
            return false;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            msg = "isValidIntent : intent.getData() is null";
            com.fm.openinstall.b.a.a(msg);
            return false;
        }
        String host = uri.getHost();
        // This is a substring test, so any host that contains the domain, such as a subdomain,
        // passes.
        if (host == null || !host.contains("openlink.cc")) {
            msg = "isValidIntent : this scheme host is " + host + ", OpenInstall don't parse it";
            com.fm.openinstall.b.a.a(msg);
            return false;
        }
        msg = "isValidIntent : intent is valid, uri = " + uri.toString();

        com.fm.openinstall.b.a.a(msg);
        return true;
    }

    public static void setDebug(boolean enable){
        com.fm.openinstall.b.a.a = enable;
    }
}
