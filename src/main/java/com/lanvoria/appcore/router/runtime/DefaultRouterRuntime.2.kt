package com.lanvoria.appcore.router.runtime

import com.lanvoria.appcore.router.contract.LanvoriaRouteError
import com.lanvoria.appcore.router.contract.LanvoriaRouteRequest
import com.lanvoria.appcore.router.contract.LanvoriaRouteResult
import com.lanvoria.appcore.router.contract.RouteFailureStage

internal fun invalid(
    request: LanvoriaRouteRequest,
    message: String,
): LanvoriaRouteResult.InvalidRequest {
    return LanvoriaRouteResult.InvalidRequest(
        requestId = request.requestId,
        error = LanvoriaRouteError(
            code = "router.invalid_parameters",
            routeId = request.descriptor.routeId,
            stage = RouteFailureStage.VALIDATION,
            message = message,
        ),
    )
}

internal fun unavailable(
    request: LanvoriaRouteRequest,
    code: String,
    message: String,
): LanvoriaRouteResult.Unavailable {
    return LanvoriaRouteResult.Unavailable(
        requestId = request.requestId,
        error = LanvoriaRouteError(
            code = code,
            routeId = request.descriptor.routeId,
            stage = RouteFailureStage.DISPATCH,
            message = message,
        ),
    )
}

internal fun failure(
    request: LanvoriaRouteRequest,
    code: String,
    stage: RouteFailureStage,
    message: String,
): LanvoriaRouteResult.Failure {
    return LanvoriaRouteResult.Failure(
        requestId = request.requestId,
        error = LanvoriaRouteError(
            code = code,
            routeId = request.descriptor.routeId,
            stage = stage,
            message = message,
        ),
    )
}

internal fun LanvoriaRouteResult.errorCode(): String? {
    return when (this) {
        is LanvoriaRouteResult.Rejected -> error.code
        is LanvoriaRouteResult.NotFound -> error.code
        is LanvoriaRouteResult.InvalidRequest -> error.code
        is LanvoriaRouteResult.Unavailable -> error.code
        is LanvoriaRouteResult.Failure -> error.code
        else -> null
    }
}
