/*
 * Keeps the Application and a list of live activities in static fields. SuperApp.onCreate stores
 * the application, registers the one shared instance for activity lifecycle callbacks and sets a
 * global RxJava error handler. It must run before getAppContext or isDebug() are used, because
 * both read application. Every callback logs the activity's name; created adds the activity to the
 * list and destroyed removes it, so the list holds activities in creation order.
 */
package cn.lorlerel.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import cn.lorlerel.utils.LogUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

/**
 * Application 监听类 用来监听Activity的生命周期
 */
public class SuperApp implements Application.ActivityLifecycleCallbacks {
    private static String TAG = "SuperApp";
    private static Application application;
    /**
     * Built eagerly; this single instance is what onCreate registers and returns, so calling
     * onCreate again registers the same object again.
     */
    private static SuperApp superApp = new SuperApp();
    /**
     * getActivities returns this list itself, so callers see live changes and can modify it.
     */
    private static List<Activity> activities = new ArrayList<>();

    public static Context getAppContext() {
        return application;
    }

    public static boolean isDebug(Context context) {
        // Tests the debuggable bit of the application flags, so the result follows the build's
        // manifest setting, not a constant.
        boolean flag = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return flag;
    }

    public static boolean isDebug() {
        return isDebug(application);
    }

    public static SuperApp onCreate(Application context) {
        application = context;
        context.registerActivityLifecycleCallbacks(superApp);
        // Replaces RxJava's default handling of undeliverable errors, which passes them on to the
        // thread's uncaught-exception handler; here they are only printed.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        return superApp;
    }

    public static List<Activity> getActivities() {
        return activities;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Logs at error level for every lifecycle event, whatever the build type.
        LogUtils.error(TAG, "onActivityCreated  " + activity.getLocalClassName());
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
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        LogUtils.error(TAG, "onActivitySaveInstanceState  " + activity.getLocalClassName());


    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.error(TAG, "onActivityDestroyed  " + activity.getLocalClassName());
        activities.remove(activity);
    }
}
