/*
 * Inspects a request and returns a RouteDecision; priority defaults to zero.
 */
package com.lanvoria.appcore.router.capability

import com.lanvoria.appcore.router.contract.LanvoriaRouteRequest

interface RouteMiddleware {
    fun evaluate(request: LanvoriaRouteRequest): RouteDecision
    val priority: Int get() = 0
}
