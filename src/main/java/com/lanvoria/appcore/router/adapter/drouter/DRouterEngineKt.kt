/*
 * Adapts DRouter results and parameters. A status code derived from the Result picks the route
 * result type, and each failure carries an error at the DISPATCH stage. putSupported copies typed
 * values into a Bundle.
 */
@file:JvmName("DRouterEngineKt")

package com.lanvoria.appcore.router.adapter.drouter

import android.os.Bundle
import android.os.Parcelable
import com.didi.drouter.router.Result
import com.lanvoria.appcore.router.contract.LanvoriaRouteError
import com.lanvoria.appcore.router.contract.LanvoriaRouteRequest
import com.lanvoria.appcore.router.contract.LanvoriaRouteResult
import com.lanvoria.appcore.router.contract.RouteFailureStage
import java.io.Serializable

/**
 * For example, a Result with no matched router gives 404 and so NotFound with code
 * router.not_found.
 */
internal fun Result.toLanvoriaResult(request: LanvoriaRouteRequest): LanvoriaRouteResult = when (statusCode) {
    200 -> LanvoriaRouteResult.Success(request.requestId)
    404 -> LanvoriaRouteResult.NotFound(request.requestId, error(request, "router.not_found", "DRouter target not found"))
    500 -> LanvoriaRouteResult.Rejected(request.requestId, error(request, "router.intercepted", "DRouter request intercepted"))
    else -> LanvoriaRouteResult.Failure(request.requestId, error(request, "router.engine_failure", "DRouter failed with status $statusCode"))
}

/**
 * DRouter 2.3 reports no status code: 404 when no target matched, 200 when an activity started or
 * a fragment or view was made, otherwise 500 (the request was stopped, e.g. by an interceptor).
 */
internal val Result.statusCode: Int
    get() = when {
        routerSize == 0 -> 404
        // Checked after the 404 case, so a matched request counts as success only if something was
        // actually started or created.
        isActivityStarted || fragment != null || view != null -> 200
        else -> 500
    }

private fun error(request: LanvoriaRouteRequest, code: String, message: String) =
    LanvoriaRouteError(code, request.descriptor.routeId, RouteFailureStage.DISPATCH, message)

internal fun Bundle.putSupported(key: String, value: Any?) {
    // Null values are skipped, leaving the key absent. Parcelable is tested before Serializable,
    // so a value implementing both goes in as Parcelable, and any other type throws out of the
    // parameter mapper.
    when (value) {
        null -> Unit
        is String -> putString(key, value)
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        else -> throw IllegalArgumentException("Unsupported DRouter parameter type for $key: ${value::class.java.name}")
    }
}
