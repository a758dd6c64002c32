/*
 * Runs a repeating callback on a Handler's thread. count replaces any earlier Timer with a new one
 * that first fires after startTime ms and then every time ms, and each tick posts callBack.once()
 * to the handler. stop cancels the timer, and isStop only records whether count or stop ran last.
 */
package com.brivedex.yueyun.tools;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class TimerTools {
    private Timer timer;
    public boolean isStop=true;
    public void count(long startTime,long time, final Handler handler, final TimerToolsCallBack callBack){
        isStop=false;

        // Cancelling first keeps one instance from having two timers firing at once.
        if (timer!=null) {
            timer.cancel();
        }

        timer = new Timer();
        TimerTask
                task = new TimerTask() {
            @Override
            public void run() {


                    // TimerTask runs on the Timer's own thread, so the callback is moved to the
                    // handler's thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack!=null ) {
                                callBack.once();
                            }
                        }
                    });



            }
        };
        timer.schedule(task, startTime, time);
    }

    public void stop(){
        isStop=true;
        if (timer!=null ) {
            timer.cancel();
        }

    }

    public static interface TimerToolsCallBack{
        public void once();
    }
}
