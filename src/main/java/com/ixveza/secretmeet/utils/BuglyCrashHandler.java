package com.ixveza.secretmeet.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide uncaught-exception handler: it logs the crash and hands it on to the handler that
 * was installed before. It also keeps the open activities, oldest first, so the app can find the
 * current one or close them all.
 */
public class BuglyCrashHandler implements Thread.UncaughtExceptionHandler, Application.ActivityLifecycleCallbacks {
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final List<Activity> activities = new ArrayList<>();

    /**
     * This only registers the activity callbacks; installing it as the thread's handler, with the
     * previous one passed in, is up to the caller.
     */
    public BuglyCrashHandler(Application application, Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtil.e("BuglyCrashHandler", "uncaught exception in " + thread.getName() + ": " + throwable);
        throwable.printStackTrace();
        // With no previous handler the crash is only logged and the process is not ended here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * The live list, not a copy: callers see later additions and removals.
     */
    public List<Activity> getActivities() {
        return activities;
    }

    public void clearAllActivity() {
        // Iterates a copy because finishing leads to onActivityDestroyed, which removes from this
        // list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Emptied at once; the later onActivityDestroyed removals then find nothing.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Added on creation and removed on destruction, so the list holds the created, not yet
        // destroyed activities.
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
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
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
