/*
 * Plain stand-in for getui's com.igexin.sdk.PushManager (push SDK, not served by any registry
 * here). There is no push server: initialize() "registers" locally by giving this install a client
 * id (32 hex digits, no '-', kept in the "igexin_standin" preferences so it stays the same across
 * runs). getClientid() answers null until initialize() has run in this process, like a client that
 * has not registered yet; the app then sends "null:0" as its push id.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "igexin_standin";
    private static final String KEY_CLIENT_ID = "clientid";

    private volatile String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        clientId = id;
    }

    /** Accepts the app's message service; with no push server nothing is ever delivered to it. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentService) {
    }

    public String getClientid(Context context) {
        return clientId;
    }
}
