/*
 * Tracks the app's live activities in creation order by acting as Application lifecycle callbacks:
 * a created activity is appended and a destroyed one is removed, so the last entry is the current
 * activity. A lazily built singleton holds this one shared list. The finish methods trim the list
 * by instance, by class or from the top, and AppExit finishes everything before ending the
 * process. The list only fills through these callbacks, so the instance must be registered with
 * the Application before activities are created.
 */
package com.brivedex.yueyun.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedList;

public class ActivityLifecycleManage implements Application.ActivityLifecycleCallbacks {
    private static final Object lockObj = new Object();
    /**
     * The volatile field and the second null check inside the lock together ensure getInstance
     * builds a single instance, even when several threads race on first access.
     */
    private static volatile ActivityLifecycleManage mInstance = null;
    private LinkedList<Activity> mActList = new LinkedList<Activity>();
    public static ActivityLifecycleManage getInstance() {
        if (mInstance == null) {
            synchronized (lockObj) {
                if (mInstance == null) {
                    mInstance = new ActivityLifecycleManage();
                }
            }
        }
        return mInstance;

    }
    private ActivityLifecycleManage() {

    }
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

        // When the last activity is destroyed the list is set to null, so it is rebuilt here for
        // the next activity.
        if (mActList == null)
            mActList = new LinkedList<Activity>();
        mActList.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        if (mActList != null) {
            if (mActList.contains(activity))
                mActList.remove(activity);
            if (mActList.size() == 0)//释放容器；
                mActList = null;
        }
    }
    /**
     * Returns the most recently created activity that is still tracked, or null when none is
     * tracked.
     */
    public Activity getCurrentActivity() {
        if (mActList != null && mActList.size() > 0) {
            return mActList.getLast();
        }
        return null;
    }
    /**
     * With [A, B, C] tracked this returns B, the entry just below the top; fewer than two entries
     * give null.
     */
    public Activity getPreviousActivity() {
        if (mActList != null && mActList.size() >= 2) {
            return mActList.get(mActList.size() - 2);
        }
        return null;
    }
    /**
     * The activity is removed from tracking before it is finished, so the later destroy callback
     * finds nothing left to remove.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            mActList.remove(activity);
            activity.finish();
        }
    }
    /**
     * Only the first tracked instance of exactly this class is finished, and subclasses do not
     * match. The break stops the for-each right after finishActivity has changed the list.
     */
    public void finishActivity(Class<?> cls) {
        if (cls == null) {
            return;
        }
        try {
            for (Activity activity : mActList) {
                if (cls.equals(activity.getClass())) {
                    finishActivity(activity);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void finishAllActivity() {
        // Null entries are skipped. The list is cleared here rather than waiting for each destroy
        // callback to remove its entry.
        for (int i = 0, size = mActList.size(); i < size; i++) {
            if (null != mActList.get(i)) {
                mActList.get(i).finish();
            }
        }
        mActList.clear();
    }
    /**
     * Finishes activities from the top until one of exactly cls is on top. For example, [Main,
     * List, Detail] with Main.class finishes Detail, then List. If no entry matches, every tracked
     * activity is finished.
     */
    public void returnToActivity(Class<?> cls) {
        while (mActList.size() != 0) {
            Activity activity = mActList.getLast();
            if (cls.equals(activity.getClass())) {
                break;
            } else {
                finishActivity(activity);
            }
        }
    }
    /**
     * Only an exact class match counts, and a null list means no activity is open.
     */
    public boolean isOpenActivity(Class<?> cls) {
        if (mActList != null) {
            for (Activity activity : mActList) {
                if (cls.equals(activity.getClass())) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Finishes all tracked activities, asks ActivityManager to kill this package's background
     * processes, then exits the process. If any step throws, the exception is printed and
     * System.exit is not reached.
     */
    public void AppExit(Context context) {
        try {
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
