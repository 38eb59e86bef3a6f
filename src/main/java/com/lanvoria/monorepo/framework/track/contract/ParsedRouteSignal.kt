/*
 * Immutable record of one parsed route: the raw string, its split parts and query items, page
 * identity and presentation.
 */
package com.lanvoria.monorepo.framework.track.contract

/**
 * Only attributes has a default (an empty map); scheme and host may be null.
 */
data class ParsedRouteSignal(
    val rawRoute: String,
    val scheme: String?,
    val host: String?,
    val path: String,
    val pathSegments: List<String>,
    val queryItems: List<RouteQueryItem>,
    val pageId: String,
    val presentationStyle: RoutePresentationStyle,
    val isBack: Boolean,
    val presentAsPage: Boolean,
    val enteredAtMillis: Long,
    val source: String,
    val attributes: Map<String, String> = emptyMap()
)
