/*
 * Sets up event tracking only in the app's main process, and returns early if a runtime is already
 * held. It builds the user, device, route, storage, event-store and transport capabilities and
 * hands them to a framework track runtime. Every sent batch passes through a wrapper that records
 * the batch and its results for debugging, then returns the results unchanged. The started runtime
 * is stored in MeritTrackRuntimeHolder, which both the route provider and the early-return guard
 * read. Page routing hooks and an auto collector are then installed against that runtime.
 */
package com.evvevik.common.track

import android.app.ActivityManager
import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import com.lanvoria.appcore.router.adapter.drouter.RoutePageMetadata
import com.lanvoria.monorepo.framework.track.adapter.DefaultTrackEventStore
import com.lanvoria.monorepo.framework.track.adapter.SlsChannelOptions
import com.lanvoria.monorepo.framework.track.adapter.TrackChannelOptions
import com.lanvoria.monorepo.framework.track.adapter.TrackChannels
import com.lanvoria.monorepo.framework.track.adapter.defaultFileBackedEventStore
import com.lanvoria.monorepo.framework.track.capability.DefaultTrackCapabilityProvider
import com.lanvoria.monorepo.framework.track.capability.TrackDeviceInfoProvider
import com.lanvoria.monorepo.framework.track.capability.TrackLogger
import com.lanvoria.monorepo.framework.track.capability.TrackRouteContextProvider
import com.lanvoria.monorepo.framework.track.capability.TrackStorageDirectoryProvider
import com.lanvoria.monorepo.framework.track.capability.TrackTransport
import com.lanvoria.monorepo.framework.track.capability.TrackUserProvider
import com.lanvoria.monorepo.framework.track.contract.TrackChannel
import com.lanvoria.monorepo.framework.track.contract.UserSnapshot
import com.lanvoria.monorepo.framework.track.runtime.DefaultFrameworkTrackApi
import com.lanvoria.monorepo.framework.track.runtime.TrackAutoCollectionConfig
import com.lanvoria.monorepo.framework.track.runtime.TrackAutoCollector
import com.evvevik.common.CommonApp
import com.evvevik.common.track.debug.MeritTrackDebugBatchStore
import com.evvevik.common.track.debug.MeritTrackDebugOverlayController
import com.evvevik.common.track.debug.MeritTrackDebugTransport
import com.evvevik.common.track.provider.MeritTrackConfigurationFactory
import com.evvevik.common.track.provider.MeritTrackDeviceSnapshotFactory
import com.evvevik.common.track.sls.MeritFoundationSls
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.track.RoutePageTracking
import java.io.File
import java.util.UUID

object MeritTrackInitializer {
    fun initialize(application: Application) {
        // A second call after the runtime is stored below returns here without rebuilding
        // anything.
        if (MeritTrackRuntimeHolder.isInitialized()) return
        // Other processes of the app skip setup entirely, so tracking stays uninitialized in them.
        if (!isMainProcess(application)) {
            Log.d("MeritTrack", "[SLS] skip track initialize in process=${currentProcessName(application)}")
            return
        }
        MeritTrackDebugOverlayController.install(application)
        MeritFoundationSls.initialize(application)
        val trackingConfig = MeritTrackConfigurationFactory.create(CommonApp.isDebug(application))
        // Events are kept under the app's private files directory in a "track" subfolder, and the
        // provider returns this same path on every call.
        val storageDirectory = File(application.filesDir, "track").absolutePath
        val storageDirectoryProvider = TrackStorageDirectoryProvider { storageDirectory }
        // The account id comes from the in-memory user bean, falling back to the stored preference
        // user id, and a blank value counts as missing in either source. Logged-in status follows
        // from that id, so missing ids in both sources give an anonymous snapshot. Attributes keep
        // only entries whose source value is non-null.
        val userProvider = TrackUserProvider {
            // Getting the app instance or its bean may throw, and any failure is treated as having
            // no bean.
            val bean = runCatching { CommonApp.getInstance().userInfoBean }.getOrNull()
            val accountId = bean?.userBasicDataDTO?.accountId?.takeIf { it.isNotBlank() }
                ?: PreferenceManager.getInstance().userPreferences?.userId?.takeIf { it.isNotBlank() }
            UserSnapshot(
                userId = accountId,
                isLoggedIn = !accountId.isNullOrBlank(),
                attributes = listOfNotNull(
                    bean?.memberInfoDataDTO?.isMember()?.let { "membership_status" to it.toString() },
                    bean?.userBasicDataDTO?.nickname?.let { "nick_name" to it }
                ).toMap()
            )
        }
        val deviceInfoProvider = TrackDeviceInfoProvider {
            MeritTrackDeviceSnapshotFactory.create(application)
        }
        val routeContextProvider = TrackRouteContextProvider {
            // Reads the route lazily through the holder, so it yields null until the runtime is
            // stored.
            MeritTrackRuntimeHolder.getOrNull()?.debugSnapshot()?.currentRoute
        }
        // With persistence on, events go to a file-backed store under the track directory.
        // Otherwise an in-memory store is sized from the memory capacity and overflow drop count
        // in the same config.
        val eventStore = if (trackingConfig.enablePersistence) {
            defaultFileBackedEventStore(
                storageDirectoryProvider = storageDirectoryProvider,
                eventStoreConfig = trackingConfig.eventStoreConfig
            )
        } else {
            DefaultTrackEventStore(
                memoryCapacity = trackingConfig.eventStoreConfig.memoryCapacity,
                overflowCount = trackingConfig.eventStoreConfig.memoryOverflowDrop
            )
        }
        val baseTransport = TrackChannels.create(
            channels = buildList {
                // The SLS channel is always included, and the debug channel only when debug
                // logging is enabled.
                add(TrackChannel.Sls)
                if (trackingConfig.enableDebugLogging) add(TrackChannel.Debug)
            },
            options = TrackChannelOptions(
                sls = SlsChannelOptions(),
                debugTransport = MeritTrackDebugTransport()
            )
        )
        val transport: TrackTransport = recordingTransport(baseTransport)
        val logger = TrackLogger { message -> Log.d("MeritTrack", message) }
        val capabilities = DefaultTrackCapabilityProvider(
            userProvider = userProvider,
            deviceInfoProvider = deviceInfoProvider,
            routeContextProvider = routeContextProvider,
            eventStore = eventStore,
            transport = transport,
            logger = logger,
            storageDirectoryProvider = storageDirectoryProvider
        )
        val runtimeApi = DefaultFrameworkTrackApi()
        runtimeApi.initialize(
            configuration = trackingConfig,
            capabilityProvider = capabilities
        )
        // On each page binding, this captures the current page source and tags it with a new
        // random navigation id plus the runtime's cold session id. Two bindings of the same page
        // therefore get different navigation ids but share the cold session id.
        RoutePageMetadata.setBindingObserver("merit.track") { metadata ->
            val runtime = runtimeApi.runtime()
            val source = runtime.capturePageSource()
            val sessionId = UUID.randomUUID().toString()
            RoutePageTracking.bindSourceAttributes(
                metadata,
                source.attributes(navigationId = sessionId) +
                        ("track.cold_session_id" to runtime.debugSnapshot().coldSessionId)
            )
        }
        RoutePageTracking.configureRoutes(
            forActivity = RoutePageMetadata::routeForPage,
            forClass = RoutePageMetadata::routeForClass,
            attributes = RoutePageTracking::navigationAttributes
        )
        // The runtime is stored only after it is initialized and route hooks are configured. Until
        // this point, isInitialized stays false and the route provider returns null.
        MeritTrackRuntimeHolder.set(runtimeApi)
        RoutePageTracking.install(application)
        val collector = TrackAutoCollector.install(
            application = application,
            api = runtimeApi,
            config = TrackAutoCollectionConfig(),
            pageIdentityProvider = RoutePageTracking::pageIdentity
        )
        // Kept so the holder can uninstall the collector later.
        MeritTrackRuntimeHolder.setAutoCollector(collector)
    }

    /**
     * Recording happens after send returns, so a batch whose send throws is not recorded.
     */
    private fun recordingTransport(inner: TrackTransport): TrackTransport = TrackTransport { batch ->
        inner.send(batch).also { results ->
            MeritTrackDebugBatchStore.record(batch, results)
        }
    }

    private fun isMainProcess(application: Application): Boolean {
        // The main process is the one named after the package, and an empty name from the fallback
        // lookup counts as not main.
        return currentProcessName(application) == application.packageName
    }

    private fun currentProcessName(application: Application): String {
        // From API 28 on, the name is read directly. Older versions search running processes for
        // this pid and return an empty string when the service or a match is missing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            @Suppress("DEPRECATION")
            val manager = application.getSystemService(android.content.Context.ACTIVITY_SERVICE) as? ActivityManager
            val pid = Process.myPid()
            manager?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName.orEmpty()
        }
    }
}
