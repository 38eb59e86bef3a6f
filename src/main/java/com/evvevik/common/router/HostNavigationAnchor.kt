/*
 * Wraps a host function that carries out a route request and reports its outcome through a
 * completion callback.
 */
package com.evvevik.common.router

import com.lanvoria.appcore.router.contract.LanvoriaRouteRequest
import com.lanvoria.appcore.router.contract.RouteAnchor
import com.lanvoria.appcore.router.contract.RouteCompletion

class HostNavigationAnchor(
    val execute: (LanvoriaRouteRequest, RouteCompletion) -> Unit,
) : RouteAnchor
