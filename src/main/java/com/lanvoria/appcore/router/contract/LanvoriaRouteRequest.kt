/*
 * Holds one navigation request; parameter values may be null, and each instance built without a
 * requestId gets a fresh random UUID string.
 */
package com.lanvoria.appcore.router.contract

import java.util.UUID

data class LanvoriaRouteRequest(
    val descriptor: LanvoriaRouteDescriptor,
    val parameters: Map<String, Any?> = emptyMap(),
    val source: String? = null,
    val anchor: RouteAnchor? = null,
    val requestId: String = UUID.randomUUID().toString(),
    val redirectCount: Int = 0,
    val legacyFallbackAttempted: Boolean = false,
)
