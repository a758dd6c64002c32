/*
 * Counts down an order's remaining time once a second. The Timer thread posts each tick to a
 * Handler, so the decrement and the callback run on the thread that started the countdown, and
 * stop cancels the Timer.
 */
package com.brivedex.yueyun.tools;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计算订单时间
 */
public class CalculateOrderTimeTools {

    private long remainTime;
    private Timer timer;
    private Handler handler;

    /**
     * 计算
     *
     * @param remainTime 剩余多少毫秒
     */
    public void calculateOrderRemainTime(long remainTime, CalculateOrderTimeToolsCallBack callBack) {
        // 转换为秒
        this.remainTime = remainTime / 1000;
        // The Timer is created once and kept until stop sets it back to null.
        if (timer == null) {
            timer = new Timer();
        }
        // new Handler() binds to the calling thread's Looper, so the caller must be on a thread
        // that has one, such as the main thread.
        handler = new Handler();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // remainTime was cut to whole seconds, so 90500 ms becomes 90, and the
                        // first tick, about 1 ms after scheduling, reports 89. Without stop the
                        // value keeps going below zero.
                        CalculateOrderTimeTools.this.remainTime--;
                        callBack.remainTime(CalculateOrderTimeTools.this.remainTime);
                    }
                });
            }
        };
        // The first run is after 1 ms, then one every 1000 ms.
        timer.schedule(task, 1, 1000);
    }

    /**
     * Setting timer to null makes the next countdown create a new Timer.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface CalculateOrderTimeToolsCallBack {
        void remainTime(long t);
    }

}
