/*
 * Sets up the framework log once, and only in the process whose name equals the package name. It
 * gets the shared logging SLS client, turns console output off and SLS upload on under one app id,
 * and registers page lifecycle tracking that resolves routes through RoutePageMetadata. It then
 * picks the environment from the debug flag. uploadNowAsync flushes on an IO coroutine and drops
 * any failure.
 */
package com.evvevik.common.log

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import com.lanvoria.appcore.router.adapter.drouter.RoutePageMetadata
import com.lanvoria.monorepo.framework.log.contract.MRKFrameworkLogConfig
import com.lanvoria.monorepo.framework.log.contract.ConsoleConfig
import com.lanvoria.monorepo.framework.log.contract.SLSConfig
import com.lanvoria.monorepo.framework.log.runtime.MRKFrameworkLog
import com.lanvoria.monorepo.framework.log.sls.SlsChannelOptions
import com.evvevik.common.CommonApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object MeritLogInitializer {

    private const val APP_ID = "merit_domestic_android"

    /**
     * SupervisorJob keeps one failed upload from cancelling the scope, so later uploadNowAsync
     * calls still launch.
     */
    private val uploadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var installed = false

    fun initialize(application: Application) {
        val currentProcess = currentProcessName(application)
        // Secondary processes return here. An empty name from the pre-P lookup also differs from
        // the package name and skips setup.
        if (currentProcess != application.packageName) {
            Log.d("MeritLog", "skip log initialize in process=$currentProcess")
            return
        }

        // The flag is set before setup runs, so any later call returns here, even if the first
        // setup threw.
        if (installed) return
        installed = true
        val slsClient = MeritLogSlsClient.getOrCreate(application)
        MRKFrameworkLog.setup(
            application = application,
            config = MRKFrameworkLogConfig(
                appId = APP_ID,
                console = ConsoleConfig(enabled = false),
                sls = SLSConfig(
                    enabled = true,
                    appId = APP_ID
                ),
            ),
            slsOptions = SlsChannelOptions(slsClient),
        )
        application.registerActivityLifecycleCallbacks(
            PageLifecycle(route = RoutePageMetadata::routeForPage),
        )
        // Debug builds report as dev and also enable the log inspector; all others report as prod.
        MRKFrameworkLog.setEnvironment(if (CommonApp.isDebug(application)) "dev" else "prod")
        if (CommonApp.isDebug(application)) {
            MRKFrameworkLog.setLogInspectorEnabled(true)
        }
    }

    fun uploadNowAsync() {
        uploadScope.launch {
            // runCatching keeps an upload exception inside this coroutine, so the caller never
            // sees an error.
            runCatching { MRKFrameworkLog.uploadNow() }
        }
    }

    private fun currentProcessName(application: Application): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val myPid = android.os.Process.myPid()
            // Below API 28 the name comes from matching this pid among running app processes, with
            // an empty string when no match is found.
            manager?.runningAppProcesses?.firstOrNull { it.pid == myPid }?.processName.orEmpty()
        }
    }
}
