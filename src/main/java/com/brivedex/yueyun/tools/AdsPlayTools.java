/*
 * Turns a ViewPager into a back-and-forth carousel. start schedules a one-second timer whose ticks
 * are posted to a Handler, and every fifth tick moves the pager one page. All state is static, so
 * only one carousel can run at a time: start cancels any earlier timer, pause makes ticks do
 * nothing, and resume restarts the countdown.
 */
package com.brivedex.yueyun.tools;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import java.util.Timer;
import java.util.TimerTask;

public class AdsPlayTools {
    private static boolean canChange;
    private static int direction;
    private static Handler handler;

    /**
     * Ticks left before the next page change; it is reset to 5 after each move and by resume.
     */
    private static int space = 5;

    private static Timer timer;

    public static void start(final ViewPager viewPager, final int allCount) {
        if (viewPager == null) {
            return;
        }
        canChange = true;
        direction = 1;
        // new Handler() binds to the calling thread's looper, so start must be called on a thread
        // that has one, and page changes run there rather than on the Timer thread.
        handler = new Handler();
        stop();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (canChange) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            space--;
                            if (space > 0) {
                                return;
                            }
                            space = 5;
                            int currentItem = viewPager.getCurrentItem();
                            // The pager moves back and forth: with allCount 3 the pages go 0, 1,
                            // 2, 1, 0, 1. Reaching the last index flips direction to -1, and
                            // reaching 0 flips it back to 1.
                            if (currentItem < allCount-1) {
                                if (currentItem == 0) {
                                    direction = 1;
                                }
                            } else {
                                direction = -1;
                            }
                            if (direction == 1) {
                                currentItem++;
                            } else {
                                currentItem--;
                            }
                            viewPager.setCurrentItem(currentItem);
                        }
                    });
                }
            }
        };
        timer.schedule(timerTask,1000,1000);
    }

    public static void pause() {
        canChange = false;
    }

    public static void resume() {
        canChange = true;
        space = 5;
    }

    public static void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
