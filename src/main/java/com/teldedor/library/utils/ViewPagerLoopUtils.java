package com.teldedor.library.utils;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import java.util.Timer;
import java.util.TimerTask;

/**
 *  note : ViewPager的无限轮播,需要实现以下两点
 *         1.当viewpager的监听器OnPageChangeListener()中，onPageSelected被回调时，设置viewPagerLoop.setHandMoved(true)
 *         2.在当前页面的onResume()和onStop()中进行轮播的开启和关闭, loopStart() stop()
 */
public class ViewPagerLoopUtils {

    /**
     * Created on the constructing thread, so pages advance on that thread, which should be the UI
     * thread.
     */
    private Handler handler = new Handler();
    private Timer timer;
    private boolean handMoved;

    public void loopStart(final ViewPager viewPager) {
        if (viewPager == null) return;
        // Cancels any running timer first, so two loops never advance the pager.
        stop();
        // A cancelled Timer cannot be rescheduled, so each start creates a new one.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // A manual swipe skips exactly one automatic advance.
                if (handMoved) {
                    handMoved = false;
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Does nothing until pages have been laid out.
                        if (viewPager.getChildCount() <= 0) return;
                        int index = viewPager.getCurrentItem() + 1;
                        viewPager.setCurrentItem(index);
                    }
                });
            }
        };
        // First advance after 3 s, then every 3 s.
        timer.schedule(task, 3000, 3000);
    }

    public void setHandMoved(boolean handMoved) {
        this.handMoved = handMoved;
    }

    public void stop() {
        if (timer != null) timer.cancel();
    }
}
