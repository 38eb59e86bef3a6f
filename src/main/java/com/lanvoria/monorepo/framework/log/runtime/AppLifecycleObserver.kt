/*
 * Logs app foreground, background and termination by adding a process lifecycle observer and a
 * shutdown hook, only on the first install. onLaunch runs on every call.
 */
package com.lanvoria.monorepo.framework.log.runtime

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

internal object AppLifecycleObserver {
    @Volatile
    private var installed = false

    fun resetForTesting() {
        installed = false
    }

    fun install(application: Application, onLaunch: () -> Unit) {
        // A repeated install still runs onLaunch but adds no second observer or hook, so each
        // transition is logged once.
        if (installed) {
            onLaunch()
            return
        }
        installed = true
        onLaunch()
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                MRKFrameworkLog.info("App", "app_foreground")
            }

            override fun onStop(owner: LifecycleOwner) {
                MRKFrameworkLog.info("App", "app_background")
            }
        })
        Runtime.getRuntime().addShutdownHook(Thread {
            MRKFrameworkLog.info("App", "app_terminate")
        })
    }
}
