/*
 * Assembles the tracking runtime from one configuration and capability provider, wiring shared
 * collaborators such as the SPM, session, consent and page trackers into the enricher, dispatcher,
 * page binder and session lifecycle coordinator. Tracking calls, the page, section and scroll
 * helpers among them, end in track, which hands the dispatcher the user from the shared state and
 * flushAsync as its flush callback. Flushes run on one daemon thread, coalesced by a scheduled
 * flag and a single pending reason, while a second executor requests timer flushes. Construction
 * reports a cold start, starts the timer and turns a stored crash payload into event 1201 plus a
 * crash-recovery flush.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.adapter.TrackBatchBuilder
import com.lanvoria.monorepo.framework.track.adapter.TrackRetryPolicy
import com.lanvoria.monorepo.framework.track.capability.TrackCapabilityProvider
import com.lanvoria.monorepo.framework.track.contract.CrashPayload
import com.lanvoria.monorepo.framework.track.contract.EntryContext
import com.lanvoria.monorepo.framework.track.contract.FlushReason
import com.lanvoria.monorepo.framework.track.contract.FlushResult
import com.lanvoria.monorepo.framework.track.contract.PageExposureInput
import com.lanvoria.monorepo.framework.track.contract.RouteContext
import com.lanvoria.monorepo.framework.track.contract.ScrollDepthInput
import com.lanvoria.monorepo.framework.track.contract.SectionExposureInput
import com.lanvoria.monorepo.framework.track.contract.TrackArgs
import com.lanvoria.monorepo.framework.track.contract.TrackConfiguration
import com.lanvoria.monorepo.framework.track.contract.TrackDebugSnapshot
import com.lanvoria.monorepo.framework.track.contract.TrackOptions
import com.lanvoria.monorepo.framework.track.contract.TrackPageSource
import com.lanvoria.monorepo.framework.track.contract.UserSnapshot

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

internal class DefaultTrackRuntime(
    private val configurationValue: TrackConfiguration,
    private val capabilityProvider: TrackCapabilityProvider,
) : TrackRuntime {

    private val identityManager = IdentityManager(capabilityProvider)
    private val sessionTracker = SessionTracker(capabilityProvider)
    private val entryHolder = TrackEntryContextHolder()
    /**
     * One spmManager instance is shared by the enricher, page binder, session coordinator and this
     * runtime's own SPM lookups, so clearing it in reset is seen by all of them.
     */
    private val spmManager = SpmManager(configurationValue.appCode)
    private val pageTracker = PageTracker()
    private val sectionExposureTracker = TrackSectionExposureTracker()
    private val scrollDepthTracker = TrackScrollDepthTracker()
    private val consentManager = ConsentManager(capabilityProvider, configurationValue)
    private val enricher = TrackEventEnricher(
        configuration = configurationValue,
        capabilityProvider = capabilityProvider,
        identityManager = identityManager,
        sessionTracker = sessionTracker,
        spmManager = spmManager,
        entryHolder = entryHolder,
        consentManager = consentManager,
    )
    private val flushDecider = TrackFlushDecider(configurationValue)
    private val scheduler = TrackScheduler(configurationValue)
    private val trackDispatcher = TrackDispatcher(
        configuration = configurationValue,
        capabilityProvider = capabilityProvider,
        consentManager = consentManager,
        enricher = enricher,
        flushDecider = flushDecider,
        scheduler = scheduler,
    )
    private val flushPipeline = TrackFlushPipeline(
        capabilityProvider = capabilityProvider,
        batchBuilder = TrackBatchBuilder(configurationValue.transportConfig),
        retryPolicy = TrackRetryPolicy(configurationValue.transportConfig),
    )
    private val pageBinder = TrackPageBinder(
        capabilityProvider = capabilityProvider,
        pageTracker = pageTracker,
        spmManager = spmManager,
    )
    private val sessionLifecycleCoordinator = TrackSessionLifecycleCoordinator(
        capabilityProvider = capabilityProvider,
        sessionTracker = sessionTracker,
        sectionExposureTracker = sectionExposureTracker,
        scrollDepthTracker = scrollDepthTracker,
        spmManager = spmManager,
        pageTracker = pageTracker,
    )
    private val routeMiddleware = TrackRouteMiddleware()
    private val lifecycleBridge = TrackLifecycleBridge()
    private val hostBridgeValue = DefaultTrackHostBridge(
        runtime = this,
        routeMiddleware = routeMiddleware,
        lifecycleBridge = lifecycleBridge,
    )

    /**
     * User, route and page state is passed as an argument to pageBinder and
     * sessionLifecycleCoordinator, so they work on the same object that capturePageSource, track
     * and debugSnapshot read; reset nulls all three fields.
     */
    private val state = TrackMutableState()
    /**
     * The single daemon thread means flushes never overlap each other and do not keep the JVM
     * alive on exit.
     */
    private val flushExecutor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "framework-track-flush")
            .apply { isDaemon = true }
    }
    /**
     * This executor only posts timer requests into flushAsync; the flush itself still runs on
     * flushExecutor.
     */
    private val periodicFlushExecutor = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "framework-track-periodic-flush")
            .apply { isDaemon = true }
    }
    /**
     * The flag is true while a drain task owns flushExecutor; flushAsync claims it with
     * compareAndSet, so at most one drain is queued at a time.
     */
    private val flushScheduled = AtomicBoolean(false)
    /**
     * Only the latest reason requested during a running drain is kept: TIMER followed by
     * CRASH_RECOVERY within one flush leaves just CRASH_RECOVERY.
     */
    private val pendingFlushReason = AtomicReference<FlushReason?>(null)

    /**
     * The init block runs after every property above is initialized, so track and flushAsync can
     * already use state and both executors here; moving it above those declarations would break
     * that.
     */
    init {
        lifecycleBridge.onColdStart(this)
        schedulePeriodicFlush()
        // When the event store returns a crash payload, its fields are sent as string extras, with
        // missing texts as empty strings and the crash time as its millisecond number.
        capabilityProvider.eventStore.consumeCrash()?.let { payload ->
            track(
                eventNo = 1201,
                args = TrackArgs(
                    extras = mutableMapOf(
                        "last_page_id" to payload.lastPageId.orEmpty(),
                        "message" to payload.message.orEmpty(),
                        "stack_summary" to payload.stackSummary.orEmpty(),
                        "crashed_at" to payload.crashedAtMillis.toString(),
                    ),
                ),
                options = TrackOptions(true),
            )
            // The flush is requested only after track has returned, so the crash event has already
            // been handed to the dispatcher.
            flushAsync(FlushReason.CRASH_RECOVERY)
        }
    }

    override fun configuration(): TrackConfiguration = configurationValue

    fun hostBridge(): TrackHostBridge = hostBridgeValue

    /**
     * With no current page or no page id, spm is null and the other fields of the source keep
     * their defaults.
     */
    override fun capturePageSource(): TrackPageSource = TrackPageSource(
        spm = state.currentPage?.routeContext?.pageId?.let { pageId ->
            spmManager.navigationSpm(pageId)
        },
    )

    /**
     * The dispatcher gets ::flushAsync, so any flush it triggers is queued on the flush thread
     * rather than run on the caller.
     */
    override fun track(eventNo: Int, args: TrackArgs, options: TrackOptions) =
        trackDispatcher.track(
            eventNo = eventNo,
            args = args,
            options = options,
            currentUser = state.currentUser,
            flush = ::flushAsync,
        )

    /**
     * Duration is end time minus route entry time, clamped at zero: entered 5000, ended 4200 gives
     * 0 instead of -800. A route without an entry source gets a null lastSpm and an empty
     * TrackPageSource.
     */
    override fun trackPageExposure(input: PageExposureInput) =
        track(
            eventNo = 2001,
            args = TrackArgs(
                spm = spmManager.pageSpm(input.routeContext.pageId),
                route = input.routeContext.route,
                pageId = input.routeContext.pageId,
                isBack = input.isBack,
                durationMillis = (input.endedAtMillis - input.routeContext.enteredAtMillis).coerceAtLeast(0L),
                lastSpm = input.routeContext.entrySource?.spm,
                pageSource = input.routeContext.entrySource ?: TrackPageSource(),
            ),
            options = TrackOptions(),
        )

    override fun trackSectionExposure(input: SectionExposureInput) =
        run {
            val session = sessionTracker.current()
            // Section events are gated per hot session by the section tracker; when it refuses,
            // nothing is tracked and null is returned instead of track's result.
            if (!sectionExposureTracker.canTrack(session.hotSessionId, input)) {
                null
            } else {
                track(
                    eventNo = 2201,
                    args = TrackArgs(
                        spm = spmManager.sectionSpm(
                            pageId = input.routeContext.pageId,
                            section = input.section,
                            index = input.index,
                        ),
                        route = input.routeContext.route,
                        pageId = input.routeContext.pageId,
                        durationMillis = input.visibleDurationMillis,
                        action = input.action,
                        biz = input.biz,
                        extras = input.extras,
                    ),
                    options = TrackOptions(),
                )
            }
        }

    override fun trackScrollDepth(input: ScrollDepthInput) =
        run {
            val session = sessionTracker.current()
            // Only a threshold returned by the tracker for this hot session produces an event, and
            // that threshold, not the raw depthPercent, is reported as depth_percent; null ends
            // the call with null.
            val depth = scrollDepthTracker.nextThreshold(
                hotSessionId = session.hotSessionId,
                depthPercent = input.depthPercent,
            ) ?: return@run null

            track(
                eventNo = 2301,
                args = TrackArgs(
                    spm = spmManager.pageSpm(input.routeContext.pageId),
                    route = input.routeContext.route,
                    pageId = input.routeContext.pageId,
                    biz = input.biz,
                    extras = mutableMapOf("depth_percent" to depth.toString()),
                ),
                options = TrackOptions(),
            )
        }

    override fun flush(reason: FlushReason): FlushResult {
        // maxCount is four times the configured batch size, so batchMaxSize 50 gives 200.
        val result = flushPipeline.flush(
            reason = reason,
            maxCount = configurationValue.transportConfig.batchMaxSize * 4,
        )
        // The flush is marked after any returned result, successful or not; if the pipeline
        // throws, this line is skipped and the exception reaches the caller, where drainAsyncFlush
        // logs it.
        scheduler.markFlushed(capabilityProvider.clock.nowMillis())
        return result
    }

    override fun flushAsync(reason: FlushReason) {
        // A caller that loses the compareAndSet just leaves its reason for the running drain and
        // returns at once.
        if (!flushScheduled.compareAndSet(false, true)) {
            pendingFlushReason.set(reason)
            return
        }

        flushExecutor.execute {
            drainAsyncFlush(reason)
        }
    }

    // Keeps flushing while reasons queued up during a running flush, then releases the scheduled flag.
    private fun drainAsyncFlush(reason: FlushReason) {
        var currentReason = reason
        while (true) {
            // runCatching keeps one failed flush from ending the loop, so pending reasons are
            // still drained and the flag is still released.
            runCatching {
                flush(currentReason)
            }.onFailure { error ->
                capabilityProvider.logger.log(
                    "track async flush failed reason=$currentReason message=${error.message}",
                )
            }

            val nextReason = pendingFlushReason.getAndSet(null)
            if (nextReason != null) {
                currentReason = nextReason
                continue
            }

            // Clearing the flag and then rechecking pending closes the gap where a caller saw the
            // flag still set and stored its reason after the getAndSet above.
            flushScheduled.set(false)
            val leftoverReason = pendingFlushReason.getAndSet(null) ?: return
            // If another caller has meanwhile claimed the flag, its own task is already queued, so
            // the leftover reason goes back into pendingFlushReason for that drain instead of
            // starting a parallel flush.
            if (!flushScheduled.compareAndSet(false, true)) {
                pendingFlushReason.set(leftoverReason)
                return
            }
            currentReason = leftoverReason
        }
    }

    private fun schedulePeriodicFlush() {
        val intervalMillis = configurationValue.eventStoreConfig.flushIntervalMillis
        // A zero or negative interval disables the timer entirely.
        if (intervalMillis <= 0L) {
            return
        }
        // With a fixed delay, each wait starts after the previous run ends. The task only queues
        // work through flushAsync, and runCatching matters because a scheduled task that throws is
        // never run again.
        periodicFlushExecutor.scheduleWithFixedDelay(
            {
                runCatching {
                    flushAsync(FlushReason.TIMER)
                }.onFailure { error ->
                    capabilityProvider.logger.log(
                        "track periodic flush scheduling failed message=${error.message}",
                    )
                }
            },
            intervalMillis,
            intervalMillis,
            TimeUnit.MILLISECONDS,
        )
    }

    override fun noteEntry(entryContext: EntryContext) {
        // The entry context is stamped with the clock's current time.
        entryHolder.note(entryContext, capabilityProvider.clock.nowMillis())
    }

    override fun noteCrash(payload: CrashPayload) {
        // The payload is only stored here; the init block later reads crash payloads back through
        // consumeCrash and reports them.
        capabilityProvider.eventStore.markCrash(payload)
    }

    override fun setUser(userSnapshot: UserSnapshot?) {
        state.currentUser = userSnapshot
    }

    override fun bindRouteContext(routeContext: RouteContext?) {
        // A null routeContext never counts as a change; a differing pageId or route does. The
        // check runs before bind because bind receives the mutable state, so the comparison must
        // use the page held beforehand.
        val pageChanged = routeContext != null && (
            state.currentPage?.routeContext?.pageId != routeContext.pageId ||
                state.currentPage?.routeContext?.route != routeContext.route
            )
        pageBinder.bind(
            state = state,
            routeContext = routeContext,
        ) { args, options ->
            track(2001, args, options)
        }
        if (pageChanged) {
            // Section exposure visits restart only on a real page change, not when the same page
            // is bound again.
            sectionExposureTracker.beginPageVisit()
        }
    }

    override fun onAppForeground() {
        sessionLifecycleCoordinator.onForeground(
            track = { eventNo, args, options -> track(eventNo, args, options) },
            flush = ::flushAsync,
        )
    }

    override fun onAppBackground() {
        sessionLifecycleCoordinator.onBackground(
            state = state,
            track = { eventNo, args, options -> track(eventNo, args, options) },
            flush = { reason ->
                capabilityProvider.eventStore.persistOverflow()
                flushAsync(reason)
            },
        )
    }

    override fun debugSnapshot(): TrackDebugSnapshot {
        val session = sessionTracker.current()
        // Each value is read separately from its own component.
        return TrackDebugSnapshot(
            memoryQueueSize = capabilityProvider.eventStore.memoryCount(),
            diskQueueSize = capabilityProvider.eventStore.diskSnapshot().size,
            coldSessionId = session.coldSessionId,
            hotSessionId = session.hotSessionId,
            actionSessionId = session.actionSessionId,
            currentRoute = state.currentRouteContext,
            lastSpm = spmManager.lastSpm(),
        )
    }

    override fun reset() {
        // The flush flag, pending reason and periodic timer are left untouched, so a running or
        // queued flush still proceeds after reset.
        capabilityProvider.eventStore.clearAll()
        sessionTracker.reset()
        entryHolder.clear()
        sectionExposureTracker.clear()
        scrollDepthTracker.clear()
        spmManager.clearForHotSession()
        state.currentUser = null
        state.currentRouteContext = null
        state.currentPage = null
    }
}
