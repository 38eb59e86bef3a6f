/*
 * Immutable record of one route entry, with nullable pageId and spm.
 */
package com.lanvoria.monorepo.framework.track.contract

/**
 * Style defaults to UNKNOWN, attributes to an empty map and source to "router".
 */
data class RouteExecutionSignal(
    val route: String,
    val pageId: String?,
    val spm: String?,
    val isBack: Boolean,
    val presentationStyle: RoutePresentationStyle = RoutePresentationStyle.UNKNOWN,
    val presentAsPage: Boolean,
    val enteredAtMillis: Long,
    val attributes: Map<String, String> = emptyMap(),
    val source: String = "router"
)
