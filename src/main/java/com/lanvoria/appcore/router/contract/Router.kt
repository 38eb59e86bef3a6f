/*
 * Opens routes by route or by request, and registers descriptors.
 */
package com.lanvoria.appcore.router.contract

interface Router {
    fun open(
        route: LanvoriaRoute,
        completion: RouteCompletion = RouteCompletion {},
    ): RouteCancellation

    fun open(
        request: LanvoriaRouteRequest,
        completion: RouteCompletion = RouteCompletion {},
    ): RouteCancellation

    fun register(descriptor: LanvoriaRouteDescriptor): RouteRegistrationResult

    fun shutdown()
}
