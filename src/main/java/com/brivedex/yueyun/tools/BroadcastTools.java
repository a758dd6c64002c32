/*
 * Sends an app-wide broadcast that carries only the given action string, with no extras.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;
import android.content.Intent;

/**
 * 广播管理类
 */
public class BroadcastTools {

    public static void broad(Context context, String action) {
        context.sendBroadcast(new Intent(action));
    }

}
