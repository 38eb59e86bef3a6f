/*
 * Runs requests whose anchor is a HostNavigationAnchor through that anchor's function on the main
 * thread, and hands every other request to the fallback engine unchanged. The host function runs
 * at once when open is called on the main thread; otherwise it is posted to the main looper. Two
 * atomic flags wrap the caller's completion so it fires at most once and never after cancel, and
 * an exception from the host function becomes a navigation-stage failure result. The returned
 * cancellation sets the flag and removes a still-pending post.
 */
package com.evvevik.common.router

import android.os.Handler
import android.os.Looper
import com.lanvoria.appcore.router.contract.LanvoriaRouteError
import com.lanvoria.appcore.router.contract.LanvoriaRouteRequest
import com.lanvoria.appcore.router.contract.LanvoriaRouteResult
import com.lanvoria.appcore.router.contract.RouteCancellation
import com.lanvoria.appcore.router.contract.RouteCompletion
import com.lanvoria.appcore.router.contract.RouteEngine
import com.lanvoria.appcore.router.contract.RouteFailureStage
import java.util.concurrent.atomic.AtomicBoolean

class HostNavigationEngine(
    private val fallback: RouteEngine,
) : RouteEngine {
    override fun open(
        request: LanvoriaRouteRequest,
        completion: RouteCompletion,
    ): RouteCancellation {
        val anchor = request.anchor as? HostNavigationAnchor
            ?: return fallback.open(request, completion)
        val cancelled = AtomicBoolean(false)
        val completed = AtomicBoolean(false)
        // Delivers the result at most once and never after cancellation
        val guardedCompletion = RouteCompletion { result ->
            if (!cancelled.get() && completed.compareAndSet(false, true)) {
                completion.complete(result)
            }
        }

        val handler = Handler(Looper.getMainLooper())
        val delivery = Runnable {
            // Cancel may come from another thread after the message has already been dequeued,
            // which removeCallbacks cannot stop.
            if (cancelled.get()) return@Runnable
            try {
                anchor.execute(request, guardedCompletion)
            } catch (exception: Exception) {
                // If the host function completed before throwing, the completed flag drops this
                // failure.
                guardedCompletion.complete(
                    LanvoriaRouteResult.Failure(
                        requestId = request.requestId,
                        error = LanvoriaRouteError(
                            code = "router.host_navigation_failed",
                            routeId = request.descriptor.routeId,
                            stage = RouteFailureStage.NAVIGATION,
                            safeMessage = "Host navigation failed",
                        ),
                    ),
                )
            }
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            delivery.run()
        } else {
            handler.post(delivery)
        }

        return object : RouteCancellation {
            override val isCancelled: Boolean
                get() = cancelled.get()

            override fun cancel() {
                cancelled.set(true)
                handler.removeCallbacks(delivery)
            }
        }
    }
}
