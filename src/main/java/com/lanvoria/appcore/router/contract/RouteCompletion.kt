/*
 * A single-method callback that takes one LanvoriaRouteResult; being a fun interface, it accepts
 * lambdas.
 */
package com.lanvoria.appcore.router.contract

fun interface RouteCompletion {
    fun complete(result: LanvoriaRouteResult)
}
