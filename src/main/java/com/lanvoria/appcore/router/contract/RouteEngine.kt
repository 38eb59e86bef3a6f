/*
 * Its one method takes a request and a completion and returns a cancellation handle.
 */
package com.lanvoria.appcore.router.contract

fun interface RouteEngine {
    fun open(
        request: LanvoriaRouteRequest,
        completion: RouteCompletion,
    ): RouteCancellation
}
