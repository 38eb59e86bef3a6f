/*
 * Starts navigation to a fixed path through DRouter, carrying the preserved extras and optional
 * start options, and turns the engine's status code into a route result. With no activity-result
 * listener, a plain start callback completes the route. With one, DispatchActivityCallback
 * completes it through the same mapping and forwards activity results to the listener.
 */
package com.evvevik.heartrate.router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Result
import com.lanvoria.appcore.router.adapter.drouter.statusCode
import com.lanvoria.appcore.router.contract.LanvoriaRouteDescriptor
import com.lanvoria.appcore.router.contract.LanvoriaRouteError
import com.lanvoria.appcore.router.contract.LanvoriaRouteRequest
import com.lanvoria.appcore.router.contract.LanvoriaRouteResult
import com.lanvoria.appcore.router.contract.RouteCompletion
import com.lanvoria.appcore.router.contract.RouteFailureStage

internal class DispatchRouteHandler(
    private val path: String,
    private val preserved: Bundle?,
    private val options: Bundle?,
    private val activityResult: ((Int, Intent?) -> Unit)?,
    private val context: Context,
    private val descriptor: LanvoriaRouteDescriptor,
) : (LanvoriaRouteRequest, RouteCompletion) -> Unit {

    override fun invoke(request: LanvoriaRouteRequest, completion: RouteCompletion) {
        val routerRequest = DRouter.build(path)
            .putExtras(preserved)
            .apply { options?.let { putExtra("router_start_activity_options", it) } }
        if (activityResult == null) routerRequest.start(context) { completed(descriptor, completion, request, it) }
        else routerRequest.start(
            context,
            DispatchActivityCallback(descriptor, completion, request, activityResult),
        )
    }

    companion object {
        fun completed(
            descriptor: LanvoriaRouteDescriptor,
            completion: RouteCompletion,
            request: LanvoriaRouteRequest,
            result: Result,
        ) {
            // The error is built for every status, including 200, but only non-success results
            // carry it. Its code embeds the status, so 404 gives router.host_404.
            val error = LanvoriaRouteError(
                "router.host_${result.statusCode}", descriptor.routeId, RouteFailureStage.DISPATCH,
                "Navigation engine returned ${result.statusCode}",
            )
            completion.complete(
                when (result.statusCode) {
                    200 -> LanvoriaRouteResult.Success(request.requestId)
                    404 -> LanvoriaRouteResult.NotFound(request.requestId, error)
                    500 -> LanvoriaRouteResult.Rejected(request.requestId, error)
                    else -> LanvoriaRouteResult.Failure(request.requestId, error)
                },
            )
        }
    }
}
