/*
 * Builds a page identity that prefers the provided route and pageId and uses the fallbacks when
 * they are null or blank.
 */
package com.lanvoria.monorepo.framework.track.contract

fun resolveAutoPageIdentity(
    fallbackRoute: String,
    fallbackPageId: String,
    provided: TrackPageIdentity?
): TrackPageIdentity {
    // For example, a provided route of "  " is blank, so fallbackRoute wins.
    val resolvedRoute = provided?.route?.takeIf { it.isNotBlank() } ?: fallbackRoute
    val resolvedPageId = provided?.pageId?.takeIf { it.isNotBlank() } ?: fallbackPageId
    return TrackPageIdentity(
        route = resolvedRoute,
        pageId = resolvedPageId,
        sourceAttributes = provided?.sourceAttributes.orEmpty()
    )
}
