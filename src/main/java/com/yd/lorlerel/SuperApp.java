/*
 * Keeps a process-wide handle on the Application and a list of activities that are created but not
 * yet destroyed. onCreate(Application) stores the application in a static field, registers the
 * single static instance as the activity lifecycle listener, and installs a global RxJava error
 * handler that prints uncaught errors. It must run before getAppContext or isDebug() are used,
 * since both read that field. Each lifecycle callback logs the activity's local class name;
 * creation adds the activity to the shared list and destruction removes it.
 */
package com.yd.lorlerel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import cn.qqtheme.framework.util.LogUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

public class SuperApp implements Application.ActivityLifecycleCallbacks {
    private static Application application;
    /**
     * Single instance that onCreate registers with the application and returns, so every lifecycle
     * event arrives on this object.
     */
    private static SuperApp superApp = new SuperApp();
    /**
     * Shared by all callers: getActivities hands out this list itself, not a copy.
     */
    private static List<Activity> activities = new ArrayList<>();
    private static String TAG = "SuperApp";

    /**
     * Null until onCreate has run.
     */
    public static Context getAppContext() {
        return application;
    }

    /**
     * True when the FLAG_DEBUGGABLE bit is set in the installed package's flags, which is decided
     * at build time, not at run time.
     */
    public static boolean isDebug(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }


    /**
     * Precondition: onCreate must have run, otherwise application is null and getApplicationInfo
     * cannot be called on it.
     */
    public static boolean isDebug() {
        return isDebug(application);
    }

    public static SuperApp onCreate(Application application) {
        SuperApp.application = application;
        application.registerActivityLifecycleCallbacks(superApp);
        // Errors RxJava cannot deliver to a subscriber go to this handler; printing them keeps
        // them from reaching the default path, which rethrows them.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                e.printStackTrace();
            }
        });
        return superApp;
    }

    public static List<Activity> getActivities() {
        return activities;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtils.error(TAG, "onActivityCreated  " + activity.getLocalClassName());
        // Appended here so the list keeps activities in creation order.
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtils.error(TAG, "onActivityStarted  " + activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtils.error(TAG, "onActivityResumed  " + activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtils.error(TAG, "onActivityPaused  " + activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtils.error(TAG, "onActivityStopped  " + activity.getLocalClassName());

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LogUtils.error(TAG, "onActivitySaveInstanceState  " + activity.getLocalClassName());

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.error(TAG, "onActivityDestroyed  " + activity.getLocalClassName());
        // Dropped on destroy so the list only holds activities that have not been destroyed.
        activities.remove(activity);
    }
}
