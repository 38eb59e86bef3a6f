/*
 * Builds a TrackedEvent from the caller's arguments. Page id, spm, route, page source and last spm
 * come from explicit args first, then from extras, then from the current route context or
 * SpmManager. Identity, session ids and a pending entry context are added, and the result passes
 * through consent redaction. Click events also update SessionTracker and SpmManager before the
 * session state is read.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.capability.TrackCapabilityProvider
import com.lanvoria.monorepo.framework.track.contract.EntryContext
import com.lanvoria.monorepo.framework.track.contract.RouteContext
import com.lanvoria.monorepo.framework.track.contract.TrackArgs
import com.lanvoria.monorepo.framework.track.contract.TrackConfiguration
import com.lanvoria.monorepo.framework.track.contract.TrackPageSource
import com.lanvoria.monorepo.framework.track.contract.TrackedEvent
import com.lanvoria.monorepo.framework.track.contract.UserSnapshot

class TrackEventEnricher(
    private val configuration: TrackConfiguration,
    private val capabilityProvider: TrackCapabilityProvider,
    private val identityManager: IdentityManager,
    private val sessionTracker: SessionTracker,
    private val spmManager: SpmManager,
    private val entryHolder: TrackEntryContextHolder,
    private val consentManager: ConsentManager,
) {
    fun enrich(eventNo: Int, args: TrackArgs, currentUser: UserSnapshot?): TrackedEvent {
        val nowMillis = capabilityProvider.clock.nowMillis()
        val identity = identityManager.snapshot(currentUser)
        val routeContext = capabilityProvider.routeContextProvider.currentRouteContext()
        // Precedence is args.pageId, then extras "page_id", then the route context; a null result
        // stays null.
        val pageId = args.pageId ?: args.extras["page_id"] ?: routeContext?.pageId
        val spm = spmManager.resolveCurrentSpm(args.spm ?: args.extras["spm"], pageId)
        // This is read before rememberClick below, so it is the last spm from before this event's
        // own click.
        val lastSpm = spmManager.lastSpm()
        val requestedRoute = args.route ?: args.extras["route"]
        // Route context only counts when it describes the same page (and route, if one was given).
        val matchedContext: RouteContext? = routeContext?.takeIf {
            it.pageId == pageId && (requestedRoute == null || it.route == requestedRoute)
        }
        // Unlike matchedContext, this fallback needs only the page id to match, so a route can be
        // taken from the context even when no route was requested.
        val resolvedRoute = requestedRoute ?: routeContext?.takeIf { it.pageId == pageId }?.route
        // Events 2001 and 7101 always get a page source, an empty TrackPageSource when neither
        // args nor a matching context gives one; other events may keep null.
        val resolvedPageSource = args.pageSource
            ?: matchedContext?.entrySource
            ?: if (eventNo == 2001 || eventNo == 7101) {
                TrackPageSource()
            } else {
                null
            }
        // For 2001 and 7101 the last spm comes only from the page source, so a stale "last_spm"
        // extra or the manager's last spm is never used for them.
        val resolvedLastSpm = args.lastSpm ?: when {
            eventNo == 2001 || eventNo == 7101 -> resolvedPageSource?.spm
            else -> args.extras["last_spm"] ?: lastSpm
        }

        when (eventNo) {
            2101, 2401 -> {
                sessionTracker.onInteraction(nowMillis)
                // The boolean tells SpmManager whether the click happened on a page whose route
                // context matched.
                spmManager.rememberClick(spm, matchedContext != null)
            }
        }

        // The pending entry context is consumed only when the caller gives no attribution field.
        // If any one of from, pushId, referrer or campaign is set, the pending context stays in
        // the holder for a later event.
        val entryContext: EntryContext? = if (
            args.from == null &&
            args.pushId == null &&
            args.referrer == null &&
            args.campaign == null
        ) {
            entryHolder.consume(nowMillis = nowMillis)
        } else {
            null
        }

        val sessionState = sessionTracker.current()
        val extras = args.extras.toMutableMap().apply {
            // Entry-context extras never overwrite keys the caller already set.
            entryContext?.extras?.forEach { (key, value) -> putIfAbsent(key, value) }
            if (eventNo == 2001 || eventNo == 7101) {
                // The "last_spm" extra is removed for these events because their last spm was
                // already resolved into args.lastSpm above.
                remove("last_spm")
            }
        }

        val envelope = TrackedEvent(
            eventNo = eventNo,
            clientUuid = capabilityProvider.uuidGenerator.next(),
            eventLocalTime = nowMillis,
            userId = identity.user?.userId,
            osId = identity.osId,
            installId = identity.installId,
            coldSessionId = sessionState.coldSessionId,
            hotSessionId = sessionState.hotSessionId,
            actionSessionId = sessionState.actionSessionId,
            appVersion = identity.appVersion,
            os = identity.os,
            osVersion = identity.osVersion,
            locale = identity.locale,
            terminal = identity.terminal,
            sdkVersion = configuration.sdkVersion,
            args = args.copy(
                spm = spm,
                lastSpm = resolvedLastSpm,
                route = resolvedRoute,
                pageId = pageId,
                referrer = args.referrer ?: entryContext?.referrer,
                from = args.from ?: entryContext?.from,
                pushId = args.pushId ?: entryContext?.pushId,
                campaign = args.campaign ?: entryContext?.campaign,
                pageSource = resolvedPageSource,
                extras = extras,
            ),
            channel = identity.channel,
            appVersionDetail = identity.appVersionDetail,
        )
        // Redaction is the last step, so every field filled in above is subject to it.
        return consentManager.redact(envelope)
    }
}
