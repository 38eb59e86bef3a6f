/*
 * Implements RouteEngine for tests by recording each opened request and answering it synchronously
 * with the handler's result, which by default is a Success carrying the request's id.
 */
package com.lanvoria.appcore.router.adapter.fake

import com.lanvoria.appcore.router.contract.LanvoriaRouteRequest
import com.lanvoria.appcore.router.contract.LanvoriaRouteResult
import com.lanvoria.appcore.router.contract.RouteCancellation
import com.lanvoria.appcore.router.contract.RouteCompletion
import com.lanvoria.appcore.router.contract.RouteEngine
import java.util.concurrent.atomic.AtomicBoolean

/** Test double — returns caller-supplied results deterministically. */
class FakeRouterEngine(
    private val handler: (LanvoriaRouteRequest) -> LanvoriaRouteResult = { request ->
        LanvoriaRouteResult.Success(request.requestId)
    },
) : RouteEngine {

    private val requestLog = mutableListOf<LanvoriaRouteRequest>()

    // Returns the backing list itself rather than a copy, so it also shows requests recorded after
    // it was read.
    val requests: List<LanvoriaRouteRequest> get() = requestLog

    override fun open(request: LanvoriaRouteRequest, completion: RouteCompletion): RouteCancellation {
        requestLog += request
        val cancelled = AtomicBoolean(false)
        if (!cancelled.get()) {
            completion.complete(handler(request))
        }
        // This handle is returned only after completion has already been called, so cancel only
        // sets the flag that isCancelled reads.
        return object : RouteCancellation {
            override fun cancel() {
                cancelled.set(true)
            }

            override val isCancelled: Boolean
                get() = cancelled.get()
        }
    }
}
