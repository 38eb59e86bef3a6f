/*
 * Lists what a middleware can decide: proceed, swap in another request, reject it, answer it with
 * a result, or fail with an error.
 */
package com.lanvoria.appcore.router.capability

import com.lanvoria.appcore.router.contract.LanvoriaRouteError
import com.lanvoria.appcore.router.contract.LanvoriaRouteRequest
import com.lanvoria.appcore.router.contract.LanvoriaRouteResult

sealed class RouteDecision {
    object Continue : RouteDecision()
    data class Redirect(val request: LanvoriaRouteRequest) : RouteDecision()
    data class Reject(val error: LanvoriaRouteError) : RouteDecision()
    data class Handled(val result: LanvoriaRouteResult) : RouteDecision()
    data class Failure(val error: LanvoriaRouteError) : RouteDecision()
}
