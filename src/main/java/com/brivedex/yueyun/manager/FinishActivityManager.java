/*
 * Keeps one process-wide list of weak references to activities so they can all be finished at
 * once. getManager creates the single instance lazily. addActivity and exitApp share the list and
 * both lock on that instance.
 */
package com.brivedex.yueyun.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 记录已打开的 Activity，用于一次性关闭全部页面退出应用。
 * 只持有弱引用，已销毁的页面不会因此无法回收
 */
public class FinishActivityManager {
    private static FinishActivityManager manager;

    private final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();

    private FinishActivityManager() {
    }

    public static synchronized FinishActivityManager getManager() {
        if (manager == null) {
            manager = new FinishActivityManager();
        }
        return manager;
    }

    public synchronized void addActivity(Activity activity) {
        // 顺便清掉已被回收的引用
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            // An entry whose activity has been collected reads as null and is dropped here, so the
            // list does not grow with dead pages.
            if (iterator.next().get() == null) {
                iterator.remove();
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    /**
     * 关闭所有记录的页面，退出应用
     */
    public synchronized void exitApp() {
        // Walks from the newest entry back to the oldest and skips pages that were collected or
        // are already finishing. The list is then emptied, so a second call does nothing.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
