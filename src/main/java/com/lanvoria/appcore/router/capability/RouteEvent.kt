/*
 * Records one routing stage of a request with elapsed time and optional outcome details.
 */
package com.lanvoria.appcore.router.capability

data class RouteEvent(
    val requestId: String,
    val routeId: String,
    val canonicalPath: String,
    val stage: RouteEventStage,
    val elapsedMs: Long,
    val resultType: String? = null,
    val safeErrorCode: String? = null,
)
