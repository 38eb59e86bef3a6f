/*
 * Routes navigation requests by running each one through validation, a priority-ordered middleware
 * chain and then the RouteEngine, and reports exactly one terminal result per request. A
 * per-request AtomicBoolean decides whether finish or cancel wins, so that result reaches
 * observers and the completion once. Observers get stage events as the request moves from RECEIVED
 * through middleware to dispatch. Middleware redirects re-enter open with the same requestId and a
 * raised redirectCount. After shutdown, new requests are answered with an Unavailable result.
 */
package com.lanvoria.appcore.router.runtime

import com.lanvoria.appcore.router.capability.RouteDecision
import com.lanvoria.appcore.router.capability.RouteEvent
import com.lanvoria.appcore.router.capability.RouteEventStage
import com.lanvoria.appcore.router.capability.RouteMiddleware
import com.lanvoria.appcore.router.capability.RouteObserver
import com.lanvoria.appcore.router.contract.CompletionDispatcher
import com.lanvoria.appcore.router.contract.LanvoriaRoute
import com.lanvoria.appcore.router.contract.LanvoriaRouteDescriptor
import com.lanvoria.appcore.router.contract.LanvoriaRouteError
import com.lanvoria.appcore.router.contract.LanvoriaRouteRequest
import com.lanvoria.appcore.router.contract.LanvoriaRouteResult
import com.lanvoria.appcore.router.contract.RouteCancellation
import com.lanvoria.appcore.router.contract.RouteCompletion
import com.lanvoria.appcore.router.contract.RouteEngine
import com.lanvoria.appcore.router.contract.RouteFailureStage
import com.lanvoria.appcore.router.contract.RouteRegistrationResult
import com.lanvoria.appcore.router.contract.Router
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class DefaultRouterRuntime(
    private val engine: RouteEngine,
    val completionDispatcher: CompletionDispatcher = AndroidMainDispatcher,
    middlewares: List<RouteMiddleware> = emptyList(),
    observers: List<RouteObserver> = emptyList()
) : Router {
    /**
     * Holds the registered descriptors; register and descriptorForPath go through it, and shutdown
     * clears it.
     */
    private val catalog = RouteCatalog()
    // Highest priority first; equal priorities keep their given order.
    private val middleware = CopyOnWriteArrayList(middlewares.withIndex()
        .sortedWith(compareByDescending<IndexedValue<RouteMiddleware>> { it.value.priority }.thenBy { it.index })
        .map { it.value })
    private val observer = CopyOnWriteArrayList(observers)
    /**
     * Set once by shutdown; read at the start of register and both open overloads.
     */
    private val closed = AtomicBoolean(false)

    companion object {
        // Redirect counts 0 through 4 may still redirect, so a request can be redirected at most
        // five times; at count 5 a further Redirect becomes a router.redirect_limit failure.
        const val MAX_REDIRECTS = 5
    }

    override fun register(descriptor: LanvoriaRouteDescriptor): RouteRegistrationResult {
        // After shutdown this throws IllegalStateException instead of returning a result.
        if (closed.get()) error("Router runtime is shut down")
        return catalog.register(descriptor)
    }

    fun addMiddleware(value: RouteMiddleware) {
        middleware += value
        // The sort is stable, so an added middleware goes after existing ones of equal priority.
        middleware.sortByDescending { it.priority }
    }

    fun addObserver(value: RouteObserver) { observer += value }
    fun removeObserver(value: RouteObserver) { observer -= value }

    override fun open(route: LanvoriaRoute, completion: RouteCompletion): RouteCancellation {
        // Skips registration, which would throw once closed, and lets the request overload answer
        // with Unavailable.
        if (closed.get()) return open(LanvoriaRouteRequest(route.descriptor, route.parameters), completion)
        if (!register(route.descriptor).isSuccess) {
            // A conflict is reported synchronously, without the dispatcher or any observer event,
            // and the request is never opened.
            completion.complete(failure(
                LanvoriaRouteRequest(route.descriptor, route.parameters),
                "router.registration_conflict",
                RouteFailureStage.NORMALIZATION,
                "Route registration conflict"
            ))
            return CompletedCancellation
        }
        return open(LanvoriaRouteRequest(route.descriptor, route.parameters), completion)
    }

    override fun open(request: LanvoriaRouteRequest, completion: RouteCompletion): RouteCancellation {
        val startedAt = System.nanoTime()
        val terminal = AtomicBoolean(false)
        // Stays null until dispatch or a redirect starts, so a cancel before that only reports
        // Cancelled.
        var engineCancellation: RouteCancellation? = null
        lateinit var cancellation: RouteCancellation
        fun emit(stage: RouteEventStage, result: LanvoriaRouteResult? = null) {
            val event = RouteEvent(
                requestId = request.requestId,
                routeId = request.descriptor.routeId,
                canonicalPath = request.descriptor.canonicalPath,
                stage = stage,
                elapsedMs = (System.nanoTime() - startedAt) / 1_000_000,
                resultType = result?.let { it::class.java.simpleName },
                safeErrorCode = result?.errorCode()
            )
            // A throwing observer is ignored so it cannot stop other observers or the routing
            // itself.
            observer.forEach { runCatching { it.onEvent(event) } }
        }
        fun finish(result: LanvoriaRouteResult) {
            // Only the first of finish or cancel gets through, so a late engine result after
            // cancel is dropped.
            if (!terminal.compareAndSet(false, true)) return
            emit(when (result) {
                is LanvoriaRouteResult.Success, is LanvoriaRouteResult.Redirected -> RouteEventStage.SUCCEEDED
                is LanvoriaRouteResult.Cancelled -> RouteEventStage.CANCELLED
                else -> RouteEventStage.FAILED
            }, result)
            completionDispatcher.dispatch { completion.complete(result) }
        }
        cancellation = object : RouteCancellation {
            // This is true after any terminal result, not only after cancel().
            override val isCancelled: Boolean get() = terminal.get()
            override fun cancel() {
                // Shares the terminal flag with finish, so cancelling an already finished request
                // does nothing.
                if (terminal.compareAndSet(false, true)) {
                    engineCancellation?.cancel()
                    val cancelled = LanvoriaRouteResult.Cancelled(request.requestId)
                    emit(RouteEventStage.CANCELLED, cancelled)
                    completionDispatcher.dispatch { completion.complete(cancelled) }
                }
            }
        }
        if (closed.get()) {
            finish(unavailable(request, "router.shutdown", "Router runtime is shut down")); return cancellation
        }
        emit(RouteEventStage.RECEIVED)
        // validate returns an error message or null; null means the parameters pass.
        RouteValidation.validate(request.descriptor, request.parameters)?.let { finish(invalid(request, it)); return cancellation }
        // NORMALIZED is emitted right after validation passes.
        emit(RouteEventStage.NORMALIZED)
        emit(RouteEventStage.MIDDLEWARE_STARTED)
        middleware.forEach { item ->
            val decision = runCatching { item.evaluate(request) }.getOrElse {
                RouteDecision.Failure(LanvoriaRouteError("router.middleware_failure", request.descriptor.routeId, RouteFailureStage.MIDDLEWARE, "Route middleware failed"))
            }
            // The first decision other than Continue ends the chain; later middlewares are not
            // evaluated.
            if (decision != RouteDecision.Continue) {
                when (decision) {
                    is RouteDecision.Redirect -> if (request.redirectCount >= MAX_REDIRECTS) {
                        finish(failure(request, "router.redirect_limit", RouteFailureStage.MIDDLEWARE, "Route redirect limit exceeded"))
                    } else {
                        emit(RouteEventStage.REDIRECTED)
                        // Keeps the original requestId so observers see the redirect as the same
                        // request.
                        val redirected = decision.request.copy(requestId = request.requestId, redirectCount = request.redirectCount + 1)
                        // The redirect runs as a new open with its own middleware pass, under the
                        // original requestId. A Success there is reported as Redirected.
                        engineCancellation = open(redirected, RouteCompletion { result ->
                            finish(if (result is LanvoriaRouteResult.Success) LanvoriaRouteResult.Redirected(request.requestId, redirected.descriptor.routeId) else result)
                        })
                    }
                    is RouteDecision.Reject -> finish(LanvoriaRouteResult.Rejected(request.requestId, decision.error))
                    is RouteDecision.Handled -> finish(decision.result)
                    is RouteDecision.Failure -> finish(LanvoriaRouteResult.Failure(request.requestId, decision.error))
                    RouteDecision.Continue -> Unit
                }
                // Non-local return from the inline forEach, so the engine is not reached.
                return cancellation
            }
        }
        emit(RouteEventStage.DISPATCH_STARTED)
        // Routing the engine's result through finish lets cancel and completion race safely on the
        // terminal flag.
        engineCancellation = engine.open(request, RouteCompletion { result -> finish(result) })
        return cancellation
    }

    override fun shutdown() {
        // compareAndSet makes the clearing run once even if shutdown is called repeatedly.
        if (closed.compareAndSet(false, true)) { catalog.clear(); middleware.clear(); observer.clear() }
    }

    fun descriptorForPath(path: String): LanvoriaRouteDescriptor? = catalog.descriptorForPath(path)
}

/**
 * Builds the result for a validation message, always with code router.invalid_parameters and stage
 * VALIDATION.
 */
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
            safeMessage = message,
        ),
    )
}

/**
 * Unavailable results always carry stage DISPATCH; the caller supplies the code and message.
 */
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
            safeMessage = message,
        ),
    )
}

/**
 * The caller chooses the stage, e.g. NORMALIZATION for registration conflicts or MIDDLEWARE for
 * the redirect limit.
 */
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
            safeMessage = message,
        ),
    )
}

/**
 * Supplies safeErrorCode for observer events; any other result type, such as Success, Redirected
 * or Cancelled, gives null.
 */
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
