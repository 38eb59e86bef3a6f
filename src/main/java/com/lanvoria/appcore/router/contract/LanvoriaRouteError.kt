/*
 * Carries one routing failure: its code, failing stage, optional route id, and retry and fallback
 * flags.
 */
package com.lanvoria.appcore.router.contract

data class LanvoriaRouteError(
    val code: String,
    val routeId: String?,
    val stage: RouteFailureStage,
    val safeMessage: String,
    val retryable: Boolean = false,
    val fallbackAttempted: Boolean = false,
)
