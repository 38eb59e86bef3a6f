package com.evvevik.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps every live activity, oldest first, so a flow can close all of its screens at once.
 * Registered by CommonApp at start.
 */
object SuperApp : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()

    @JvmStatic
    fun register(application: Application) {
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    /** A copy of the live activities. */
    @JvmStatic
    fun getActivities(): List<Activity> = ArrayList(activities)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
