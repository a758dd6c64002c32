/*
 * Runs callbacks on the thread that called in, after a sleep or on a repeating count. delay sleeps
 * on a new thread, then posts to a Handler. countDown drives a java.util.Timer whose ticks post
 * jump and then finish through that Handler. Both methods overwrite the same static handler field,
 * which is read when each post happens.
 */
package com.brivedex.yueyun.tools;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class DelayTools {

    /**
     * The Handler is created on the calling thread, so that thread needs a Looper; call_back is
     * invoked there after delay milliseconds.
     */
    public static void delay(final DelayToolsCallBack call_back, final int delay){
        handler = new Handler();
        new Thread(new Runnable(){
            public void run() {
                try {
                    Thread.sleep(delay);
                    // The static handler is read only after the sleep, so a later delay or
                    // countDown call that replaced it decides where this callback runs.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(call_back != null){
                                call_back.toDo();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    private Timer timer;
    private long now;
    private static Handler handler;
    /**
     * Cancels this instance's previous timer and restarts. The first tick comes after 1 ms and
     * later ones every period ms, so length 3 gives jump 3, 2, 1, 0 and then finish on the fifth
     * tick.
     */
    public void countDown(final DelayToolsCountDownCallBack call_back, final long length, long period){
        handler = new Handler();
        if(timer != null){
            timer.cancel();
        }
        // The task captures its own timer so its final cancel stops this countdown even if a later
        // call has already replaced the timer field.
        final Timer currentTimer = new Timer();
        timer = currentTimer;
        now = length;
        TimerTask timerTask = new TimerTask() {
            public void run() {
                if(0 <= now){
                    // The value is copied before the decrement so the posted jump reports the
                    // tick's number, not whatever now holds when the main thread runs it.
                    final long current = now;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(call_back != null) {
                                call_back.jump(current, length);
                            }
                        }
                    });
                    now--;
                }
                else{
                    currentTimer.cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(call_back != null) {
                                call_back.finish();
                            }
                        }
                    });
                }
            }
        };
        timer.schedule(timerTask, 1L, period);
    }

    /**
     * Stops ticking without posting finish.
     */
    public void stopCountDown(){
        if(timer != null) {
            timer.cancel();
        }
    }


    public interface DelayToolsCountDownCallBack{

        /**
         * old receives the starting length passed to countDown.
         */
        void jump(long now, long old);
        void finish();
    }

    public interface DelayToolsCallBack{
        void toDo();
    }
}
