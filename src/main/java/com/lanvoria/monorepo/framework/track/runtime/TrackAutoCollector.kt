/*
 * Forwards an Application's activity lifecycle and memory callbacks to the host bridge of a
 * FrameworkTrackApi as foreground and background signals, route executions, render timings and
 * memory warnings. Started and stopped callbacks keep a count of started activities, and they skip
 * restarts caused by configuration changes. On resume, the collector resolves a page identity,
 * records the activity on a weak-reference stack and emits a route signal. A finishing pause of
 * the stack top leaves a pending back navigation, which the next resume of the activity beneath it
 * consumes. The stack is guarded by its own monitor, and the pending navigation field is volatile.
 */
package com.lanvoria.monorepo.framework.track.runtime

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import com.lanvoria.monorepo.framework.track.contract.AppLifecycleSignal
import com.lanvoria.monorepo.framework.track.contract.FrameworkTrackApi
import com.lanvoria.monorepo.framework.track.contract.MemoryWarningSignal
import com.lanvoria.monorepo.framework.track.contract.RenderMetric
import com.lanvoria.monorepo.framework.track.contract.RouteExecutionSignal
import com.lanvoria.monorepo.framework.track.contract.RoutePresentationStyle
import com.lanvoria.monorepo.framework.track.contract.TrackPageIdentity
import com.lanvoria.monorepo.framework.track.contract.resolveAutoPageIdentity
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.LinkedHashSet
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Instances come only from the companion install functions, which register the callbacks before
 * returning.
 */
class TrackAutoCollector private constructor(
    private val application: Application,
    private val api: FrameworkTrackApi,
    private val config: TrackAutoCollectionConfig,
    private var pageIdentityProvider: ((Activity) -> TrackPageIdentity?)?,
) : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    companion object {
        /**
         * A pending back navigation is dropped if the resume comes too late: created at 1000 and
         * resumed at 6001 gives 5001, which is over 5000, so it is discarded.
         */
        private const val PENDING_ROUTE_TTL_MILLIS = 5_000L

        /**
         * Passes a null provider, so each identity comes from the activity class name and simple
         * name through resolveAutoPageIdentity.
         */
        fun install(
            application: Application,
            api: FrameworkTrackApi,
            config: TrackAutoCollectionConfig = TrackAutoCollectionConfig(),
        ): TrackAutoCollector {
            return install(application, api, config, null)
        }

        fun install(
            application: Application,
            api: FrameworkTrackApi,
            config: TrackAutoCollectionConfig = TrackAutoCollectionConfig(),
            pageIdentityProvider: ((Activity) -> TrackPageIdentity?)?,
        ): TrackAutoCollector {
            val collector = TrackAutoCollector(application, api, config, pageIdentityProvider)
            collector.install()
            return collector
        }
    }

    /**
     * The compare-and-set here makes repeated install or uninstall calls no-ops instead of
     * registering twice.
     */
    private val installed = AtomicBoolean(false)
    /**
     * Counts started activities, not counting configuration-change restarts; a value of zero means
     * the app is in the background.
     */
    private var startedCount: Int = 0
    /**
     * Each stop skipped for a configuration change absorbs exactly one later start, so a recreated
     * activity is not counted twice.
     */
    private var configChangeRestarts: Int = 0
    /**
     * Holds activities in resume order with the most recent last; weak references stop the
     * collector from keeping activities alive.
     */
    private val activityStack = ArrayDeque<WeakReference<Activity>>()
    /**
     * Maps an activity to the last navigation id applied to it; entries are removed on destroy and
     * also vanish when the activity is collected.
     */
    private val consumedNavigationIds: MutableMap<Activity, String> = WeakHashMap()
    /**
     * Insertion order is kept so the oldest token can be evicted first.
     */
    private val consumedNavigationTokens: MutableSet<String> = LinkedHashSet()
    @Volatile
    private var pendingAutoBackNavigation: PendingNavigation? = null

    /**
     * Component callbacks are registered only when memory warnings are enabled, and uninstall
     * checks the same flag.
     */
    fun install() {
        if (!installed.compareAndSet(false, true)) {
            return
        }
        application.registerActivityLifecycleCallbacks(this)
        if (config.trackMemoryWarning) {
            application.registerComponentCallbacks(this)
        }
    }

    /**
     * Drops the provider and per-navigation state before unregistering, so later callbacks find
     * nothing pending.
     */
    fun uninstall() {
        if (!installed.compareAndSet(true, false)) {
            return
        }
        pageIdentityProvider = null
        synchronized(activityStack) {
            activityStack.clear()
        }
        pendingAutoBackNavigation = null
        consumedNavigationIds.clear()
        consumedNavigationTokens.clear()
        application.unregisterActivityLifecycleCallbacks(this)
        if (config.trackMemoryWarning) {
            application.unregisterComponentCallbacks(this)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        /* route is tracked on resume */
    }

    override fun onActivityStarted(activity: Activity) {
        if (!config.trackAppLifecycle) {
            return
        }
        // A start that recreates an activity whose stop was skipped for a configuration change is
        // already counted.
        if (configChangeRestarts > 0) {
            configChangeRestarts -= 1
            return
        }
        // Only the first start from zero emits foreground: when A starts the count goes 0→1 and
        // signals; when B starts it goes 1→2 and nothing is sent.
        val shouldEmitForeground = startedCount == 0
        startedCount += 1
        if (shouldEmitForeground) {
            api.hostBridge()?.onLifecycleSignal(
                AppLifecycleSignal(
                    phase = "foreground",
                    capturedAtMillis = System.currentTimeMillis(),
                ),
            )
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (shouldIgnore(activity)) {
            return
        }
        if (!config.trackActivityRoute) {
            return
        }
        // The pending back navigation is consumed before the stack update; consumption clears it
        // even when this activity is not its target.
        val pendingNavigation = consumeAutoBackNavigation(activity)
        val fallbackRoute = activity.javaClass.name
        val fallbackPageId = activity.javaClass.simpleName
        // If the provider throws, the failure is logged and handled as no provided identity, so
        // the fallback class names still produce a route.
        val providedIdentity = try {
            pageIdentityProvider?.invoke(activity)
        } catch (e: Exception) {
            Log.w("TrackAutoCollector", "Page identity provider failed; preserving lifecycle identity")
            null
        }
        val identity = resolveAutoPageIdentity(fallbackRoute, fallbackPageId, providedIdentity)
        val navigationId = identity.sourceAttributes["track.navigation_id"]
        val coldSessionId = identity.sourceAttributes["track.cold_session_id"]
        val currentSessionId = api.runtime().debugSnapshot().coldSessionId
        // A navigation token is applied once per activity and once overall, and only within the same cold session
        val identityMetadata = if (
            navigationId != null &&
            consumedNavigationIds[activity] != navigationId &&
            navigationId !in consumedNavigationTokens &&
            (coldSessionId == null || coldSessionId == currentSessionId)
        ) {
            consumedNavigationIds[activity] = navigationId
            consumedNavigationTokens += navigationId
            // Adding the 513th token evicts the oldest one, which keeps the set bounded.
            if (consumedNavigationTokens.size > 512) {
                consumedNavigationTokens.remove(consumedNavigationTokens.first())
            }
            identity.sourceAttributes
        } else {
            emptyMap()
        }
        val routeName = identity.route
        val pageId = identity.pageId
        val startAt = System.currentTimeMillis()

        // isBack, style and source default to false, PUSH and "activity_lifecycle" when no back
        // navigation was consumed. Identity metadata is added after the pending attributes, so it
        // wins on a key clash.
        trackStackOnResume(activity)
        api.hostBridge()?.onRouteExecuted(
            RouteExecutionSignal(
                routeName,
                pageId,
                null,
                pendingNavigation?.isBack ?: false,
                pendingNavigation?.presentationStyle ?: RoutePresentationStyle.PUSH,
                true,
                startAt,
                (pendingNavigation?.attributes ?: emptyMap()) + identityMetadata,
                pendingNavigation?.source ?: "activity_lifecycle",
            ),
        )
        val routeSnapshotForRender = api.runtime().debugSnapshot().currentRoute

        if (config.trackActivityRender) {
            // The duration runs from startAt until the posted runnable runs on the decor view's
            // queue, and it is clamped at zero. No metric is sent if the window is null.
            activity.window?.decorView?.post {
                val durationMillis = (System.currentTimeMillis() - startAt).coerceAtLeast(0L)
                api.hostBridge()?.onRenderMetric(
                    RenderMetric(
                        pageId,
                        routeName,
                        durationMillis,
                        true,
                        routeSnapshotForRender,
                    ),
                )
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (shouldIgnore(activity)) {
            return
        }
        if (!config.trackActivityRoute) {
            return
        }
        // Only a real finish counts, not a rotation or a pause that leaves the activity alive.
        if (activity.isChangingConfigurations || !activity.isFinishing) {
            return
        }
        synchronized(activityStack) {
            // The finishing activity must be the stack top; otherwise no back target can be
            // inferred.
            if (activityStack.isEmpty() || activityStack.last().get() != activity) {
                return
            }
            // Copies the stack to read the entry just beneath the top. With [A, B] and B
            // finishing, the target is A. If the stack holds only B, or A was collected, nothing
            // is recorded.
            val target = activityStack.toList()
                .dropLast(1)
                .lastOrNull()
                ?.get()
                ?: return
            pendingAutoBackNavigation = PendingNavigation(
                target = WeakReference(target),
                isBack = true,
                presentationStyle = RoutePresentationStyle.POP,
                source = "activity_pause_auto_back",
                createdAtMillis = System.currentTimeMillis(),
            )
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        /* no-op */
    }

    override fun onActivityStopped(activity: Activity) {
        if (!config.trackAppLifecycle) {
            return
        }
        // During a rotation, the stop raises restarts to 1 and the next start lowers it to 0, so
        // the count never drops and no background and foreground pair is emitted.
        if (activity.isChangingConfigurations) {
            configChangeRestarts += 1
            return
        }

        // Clamped so that an unmatched stop cannot push the count below zero.
        startedCount = (startedCount - 1).coerceAtLeast(0)
        if (startedCount == 0) {
            api.hostBridge()?.onLifecycleSignal(
                AppLifecycleSignal(
                    phase = "background",
                    capturedAtMillis = System.currentTimeMillis(),
                ),
            )
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Runs before the ignore and config checks, so every destroyed activity, including ignored
        // ones, is dropped from the map.
        consumedNavigationIds.remove(activity)
        if (shouldIgnore(activity)) {
            return
        }
        if (!config.trackActivityRoute) {
            return
        }
        if (activity.isChangingConfigurations || !activity.isFinishing) {
            return
        }

        synchronized(activityStack) {
            // The common case pops the top. Otherwise the activity is removed wherever it sits,
            // along with any cleared references.
            if (activityStack.isNotEmpty() && activityStack.last().get() == activity) {
                activityStack.removeLast()
            } else {
                activityStack.removeAll { it.get() == activity || it.get() == null }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        /* no-op */
    }

    override fun onTrimMemory(level: Int) {
        if (!config.trackMemoryWarning) {
            return
        }
        // Only RUNNING_LOW and RUNNING_CRITICAL are reported, with the numeric level embedded in
        // the signal name.
        if (!level.isMemoryWarningLevel()) {
            return
        }
        api.hostBridge()?.onMemoryWarning(
            MemoryWarningSignal(
                level = "trim_memory_$level",
                capturedAtMillis = System.currentTimeMillis(),
            ),
        )
    }

    /**
     * Reported whenever memory warnings are enabled, with no level filtering.
     */
    @Suppress("DEPRECATION")
    override fun onLowMemory() {
        if (!config.trackMemoryWarning) {
            return
        }
        api.hostBridge()?.onMemoryWarning(
            MemoryWarningSignal(
                level = "low_memory",
                capturedAtMillis = System.currentTimeMillis(),
            ),
        )
    }

    /**
     * Matches each configured prefix against the fully qualified class name.
     */
    private fun shouldIgnore(activity: Activity): Boolean {
        val className = activity.javaClass.name
        return config.ignoredActivityClassPrefixes.any { className.startsWith(it) }
    }

    /**
     * Returns the pending navigation only when its target is still alive, is this very activity
     * and is within the TTL; in every other case it is discarded.
     */
    private fun consumeAutoBackNavigation(activity: Activity): PendingNavigation? {
        val pending = pendingAutoBackNavigation ?: return null
        pendingAutoBackNavigation = null
        val target = pending.target.get() ?: return null
        if (target != activity) {
            return null
        }
        return pending.takeIf {
            System.currentTimeMillis() - it.createdAtMillis <= PENDING_ROUTE_TTL_MILLIS
        }
    }

    /**
     * Cleared references are purged first. An activity that is already on top is left as it is;
     * otherwise it moves to the top, so resuming A in [A, B, C] gives [B, C, A].
     */
    private fun trackStackOnResume(activity: Activity) {
        synchronized(activityStack) {
            activityStack.removeAll { it.get() == null }
            if (activityStack.isEmpty() || activityStack.last().get() != activity) {
                activityStack.removeAll { it.get() == activity }
                activityStack.addLast(WeakReference(activity))
            }
        }
    }

    /**
     * Pause creates this without attributes, so the map stays empty in the shown code.
     */
    private data class PendingNavigation(
        val target: WeakReference<Activity>,
        val isBack: Boolean,
        val presentationStyle: RoutePresentationStyle,
        val source: String,
        val attributes: Map<String, String> = emptyMap(),
        val createdAtMillis: Long,
    )

    private fun Int.isMemoryWarningLevel(): Boolean {
        return this == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW ||
            this == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
    }
}
