/*
 * Close handler that finishes either a named activity or the calling activity, then always reports
 * success.
 */
package com.evvevik.heartrate.router

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.lanvoria.appcore.router.contract.LanvoriaRouteRequest
import com.lanvoria.appcore.router.contract.LanvoriaRouteResult
import com.lanvoria.appcore.router.contract.RouteCompletion
import com.evvevik.common.CommonApp

internal class RegisterPagesCloseHandler(private val bundle: Bundle?, private val context: Context?) :
    (LanvoriaRouteRequest, RouteCompletion) -> Unit {
    override fun invoke(request: LanvoriaRouteRequest, completion: RouteCompletion) {
        // With closeTargetClass in the bundle, only that activity is finished. Without it, the
        // context is cast to Activity, so the context must then be one.
        bundle?.getString("closeTargetClass")?.let { CommonApp.activityManger.finishSpecificActivity(it) }
            ?: (context as Activity).finish()
        completion.complete(LanvoriaRouteResult.Success(request.requestId))
    }
}
