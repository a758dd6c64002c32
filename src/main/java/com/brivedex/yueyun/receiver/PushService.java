/*
 * Empty Service host: onBind returns null, so nothing can bind to it, and it holds no logic.
 */
package com.brivedex.yueyun.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务进程的宿主 Service，交给 PushManager.initialize 使用，自身不做处理
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
