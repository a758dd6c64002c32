/*
 * Makes the user press back twice to quit. The first touchBack shows a toast and starts a timer,
 * and a second touchBack before that timer fires calls the quit callback. After three seconds the
 * timer thread sets isFirstTouch back to true, which is why the field is volatile. The task also
 * cancels its own timer, so the repeating schedule runs only once.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

public class QuitTools {
    private Context context;
    private volatile boolean isFirstTouch = true;
    private Timer timer;
    private QuitToolsCallBack callBack;

    public QuitTools(Context context) {
        this.context = context;
    }

    public void touchBack() {
        if (!isFirstTouch) {
            if (timer != null) timer.cancel();
            if (callBack != null) callBack.quit();
        } else {
            if (timer != null) timer.cancel();
            timer = new Timer();
            // ownTimer holds the timer this task belongs to, so the task cancels its own timer
            // even if the field has been replaced.
            final Timer ownTimer = timer;

            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    isFirstTouch = true;
                    ownTimer.cancel();
                }
            };

            timer.schedule(timerTask, 3 * 1000, 3 * 1000);

            isFirstTouch = false;
            ToastTools.show(context, "再按一次退出");
        }

    }

    public void setCallBack(QuitToolsCallBack callBack) {
        this.callBack = callBack;
    }

    public interface QuitToolsCallBack {
        void quit();
    }
}
