/*
 * Route handler that finishes the activity it was built with and then reports success for the
 * request's id; it reports no other outcome.
 */
package com.evvevik.heartrate.router

import android.app.Activity
import com.lanvoria.appcore.router.contract.LanvoriaRouteRequest
import com.lanvoria.appcore.router.contract.LanvoriaRouteResult
import com.lanvoria.appcore.router.contract.RouteCompletion

internal class CloseRouteHandler(private val activity: Activity) : (LanvoriaRouteRequest, RouteCompletion) -> Unit {
    override fun invoke(request: LanvoriaRouteRequest, completion: RouteCompletion) {
        activity.finish()
        // Completion is sent right after finish() is called, so success means the close was
        // requested.
        completion.complete(LanvoriaRouteResult.Success(request.requestId))
    }
}
